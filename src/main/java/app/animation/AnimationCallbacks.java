/*
 * Callback contract for animation users: receiving an image view, reporting a string result for a
 * position, and per-frame animator updates.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface AnimationCallbacks {
    void onImage(ImageView imageView);

    void onResult(int position, String res);

    void onUpdate(ValueAnimator valueAnimator);
}
