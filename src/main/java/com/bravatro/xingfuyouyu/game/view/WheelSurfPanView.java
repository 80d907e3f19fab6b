/*
 * Draws a wheel of mTypeNum equal sectors and spins it to land a chosen sector under a pointer at
 * the top. Setters only store values, and refresh lays out and redraws so they take effect.
 * startRotate animates the view's own rotation from the current resting angle to a computed
 * target. It reports each frame and, at the end, the sector's number and text to rotateListener.
 * angle carries the last rotation from one spin to the next.
 */
package com.bravatro.xingfuyouyu.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

import app.animation.AnimationCallbacks;

/** The turning disc of the wheel: one coloured sector per prize, with its text and icon. */
public class WheelSurfPanView extends View {
    private Integer[] mColors;
    private String[] mDeses;
    private List<Bitmap> mIcons;
    private Integer mHuanImgRes;
    private Integer mMainImgRes;
    /**
     * Whole turns added before the final partial turn; it also scales the spin's duration.
     */
    private int mMinTimes = 3;
    private int mTextColor = Color.BLACK;
    private float mTextSize = 14;
    private int mType = 1;
    /**
     * With mMinTimes it sets the duration: 75 × 3 × 10 gives 2250 ms for the defaults.
     */
    private int mVarTime = 75;
    /**
     * Number of sectors. It must be positive, because both drawing and the rotate math divide 360
     * by it.
     */
    private int mTypeNum = 6;
    private AnimationCallbacks rotateListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float angle;
    private ValueAnimator animator;

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmColors(Integer[] colors) {
        this.mColors = colors;
    }

    public void setmDeses(String[] deses) {
        this.mDeses = deses;
    }

    public void setmHuanImgRes(Integer res) {
        this.mHuanImgRes = res;
    }

    public void setmIcons(List<Bitmap> icons) {
        this.mIcons = icons;
    }

    public void setmMainImgRes(Integer res) {
        this.mMainImgRes = res;
    }

    public void setmMinTimes(int minTimes) {
        this.mMinTimes = minTimes;
    }

    public void setmTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public void setmTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    public void setmType(int type) {
        this.mType = type;
    }

    public void setmVarTime(int varTime) {
        this.mVarTime = varTime;
    }

    public void setmTypeNum(int typeNum) {
        this.mTypeNum = typeNum;
    }

    public void setRotateListener(AnimationCallbacks listener) {
        this.rotateListener = listener;
    }

    /**
     * requestLayout and invalidate together make new setter values show, since the setters
     * themselves redraw nothing.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** Sectors are numbered from 1, clockwise from the top; sector 1 starts under the pointer. */
    public void startRotate(final int position) {
        // A call made during a spin is ignored, so no second result is reported for it.
        if (animator != null && animator.isRunning()) return;
        float sweep = 360f / mTypeNum;
        // Turning clockwise by this angle brings the middle of sector position to the top. With 6
        // sectors (sweep 60), 3 turns and position 2, the target is 1080 + 360 − 60 − 30 = 1350.
        // 1350 mod 360 is 270, which moves that sector's middle from 0° to the top at −90°.
        float target = 360f * mMinTimes + 360f - (position - 1) * sweep - sweep / 2;
        // Reducing the last angle below 360 lets every spin start from where the wheel rests. The
        // target is at least 360 × mMinTimes plus half a sector, so it stays ahead of the start
        // whenever mMinTimes is at least 1.
        float from = angle % 360;
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration((long) mVarTime * mMinTimes * 10);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            // Rotates the whole view about its pivot, by default its centre, instead of redrawing
            // the sectors at new angles.
            setRotation(angle);
            if (rotateListener != null) rotateListener.onUpdate(a);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (rotateListener != null) {
                    // Positions outside 1 to mDeses.length, or a missing mDeses, report an empty
                    // text instead of failing.
                    String text = mDeses != null && position - 1 < mDeses.length && position >= 1 ? mDeses[position - 1] : "";
                    rotateListener.onResult(position, text);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn before the view has a size, or when the sector count is not positive.
        if (size <= 0 || mTypeNum <= 0) return;
        float radius = size / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / mTypeNum;
        // Multiplying by scaledDensity treats mTextSize as sp: 14 at a scaled density of 3 gives
        // 42 px.
        float density = getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < mTypeNum; i++) {
            // −90 puts sector 0 at the top, and later sectors follow clockwise.
            float start = -90 + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            // Colours repeat in order, so with 3 colours and 6 sectors the fourth sector takes the
            // first colour. Without colours, sectors alternate between two fixed shades.
            paint.setColor(mColors != null && mColors.length > 0 ? mColors[i % mColors.length] : (i % 2 == 0 ? Color.rgb(255, 214, 102) : Color.rgb(255, 160, 80)));
            canvas.drawArc(rect, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            if (mDeses != null && i < mDeses.length && mDeses[i] != null) {
                paint.setColor(mTextColor);
                paint.setTextSize(mTextSize * density);
                paint.setTextAlign(Paint.Align.CENTER);
                // The text is centred on a point at 70% of the radius along the sector's middle.
                // drawText uses that point's y as the baseline.
                canvas.drawText(mDeses[i], cx + (float) (Math.cos(middle) * radius * 0.7), cy + (float) (Math.sin(middle) * radius * 0.7), paint);
            }
            if (mIcons != null && i < mIcons.size() && mIcons.get(i) != null) {
                Bitmap icon = mIcons.get(i);
                // Subtracting half the bitmap's size centres the icon on a point at 45% of the
                // radius, inside the text.
                float ix = cx + (float) (Math.cos(middle) * radius * 0.45) - icon.getWidth() / 2f;
                float iy = cy + (float) (Math.sin(middle) * radius * 0.45) - icon.getHeight() / 2f;
                canvas.drawBitmap(icon, ix, iy, null);
            }
        }
    }
}
