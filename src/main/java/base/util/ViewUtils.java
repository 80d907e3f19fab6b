/*
 * Static view helpers: visibility for many views at once, conversions between dp and pixels using
 * the system display density, the screen width in pixels, and margins given in dp.
 */
package base.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * A null array and null entries are skipped, so callers can pass optional views without
     * checking them.
     */
    private static void setVisibility(int visibility, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5, which rounds to 28.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return pxToDp(Resources.getSystem(), px);
    }

    /**
     * Dividing an int by a float density gives a float, so the result rounds to the nearest dp.
     */
    public static int pxToDp(Resources resources, int px) {
        return Math.round(px / resources.getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Does nothing unless the view's params hold margins. Each argument is in dp and is converted.
     * setLayoutParams is called again so the new margins take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
        view.setLayoutParams(params);
    }
}
