/*
 * Changes an activity's window through the decor view's system UI flags: one method draws the page
 * under a transparent status bar, and the other picks dark or light status bar icons.
 */
package base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class WindowUtils {

    /** Lays the page out under a transparent status bar. */
    public static void immerse(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // ORs the flags into the current ones so flags set elsewhere are kept. LAYOUT_FULLSCREEN
        // puts content under the status bar, and LAYOUT_STABLE keeps the insets steady when bars
        // hide.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** A light status bar: dark icons on the page's light top. */
    public static void setStatusBarLight(Activity activity, boolean light) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light status bar bit and leaves every other flag as it was.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
