/*
 * Dismisses an overlay that may be null, and does nothing when it is.
 */
package app.ui.dialog;

import com.android.base.view.Overlay;

public class OverlayUtils {

    public static void dismiss(Overlay overlay) {
        if (overlay != null) overlay.dismiss();
    }
}
