/*
 * Static helpers that start endless property animations on a view and stop them. Each start method
 * returns the running Animator, or null for a null view. The caller must keep that Animator and
 * later pass it to cancelAll, because every animation here repeats indefinitely and keeps running
 * until it is cancelled.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import base.util.ViewUtils;

public class AnimatorUtils {

    /**
     * Skips a null array and null entries, so the possibly-null results of the start methods can
     * be passed straight in.
     */
    public static void cancelAll(Animator... animators){
        if (animators != null) {
            for (Animator animator : animators) {
                if (animator != null)
                    animator.cancel();
            }
        }
    }

    /**
     * 启动旋转动画
     */
    public static Animator startRotation(View view ){
        if (view == null) return null;

        // With a single target value the animation starts from the view's current rotation, so a
        // view at 0 turns from 0 to 360 once every 5 seconds at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(5000);
        animator.start();
        return animator;
    }

    /**
     * 启动抖动动画
     */
    public static Animator startShake(View view) {
        if (view == null) return null;

        // X sways 3dp each way and Y rises 8dp then dips 5dp; both paths end at 0, so each repeat
        // restarts without a jump.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", 0, -ViewUtils.dpToPx(3), 0, ViewUtils.dpToPx(3), 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", 0, -ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5), 0);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The set's duration and interpolator override the children's, so both axes finish a cycle
        // together each second.
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 启动上下浮动动画
     */
    public static Animator startFloat(View view) {
        if (view == null) return null;

        // No interpolator is set, so the ValueAnimator default (accelerate-decelerate) eases the
        // 6dp rise and return over 1.5 seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -ViewUtils.dpToPx(6), 0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.start();
        return animator;
    }
}
