/*
 * Holds one view and, on start, makes it visible and fades it from fully transparent to opaque
 * over 300 ms.
 */
package app.view.helper;

import android.view.View;

/** Brings an ad's part into view once the ad is drawn. */
public class AdLayoutHelper {
    private View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public void start() {
        // Calling start before setTarget does nothing.
        if (target == null) return;
        target.setVisibility(View.VISIBLE);
        target.setAlpha(0f);
        target.animate().alpha(1f).setDuration(300).start();
    }
}
