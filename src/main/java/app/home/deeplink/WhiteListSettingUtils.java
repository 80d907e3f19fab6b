/*
 * Opens the app's system details page, collects each intent that did open, and notifies a weakly
 * held callback when at least one did.
 */
package app.home.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Opens the system pages where the user lets the app run in the background. */
public class WhiteListSettingUtils {

    public interface Callback {
        void onOpened();
    }

    /** Returns the pages that were opened; the callback hears of it when there was one. */
    public static List<Intent> openSettings(Activity activity, WeakReference<Callback> callback) {
        List<Intent> opened = new ArrayList<>();
        // Only the app details page is tried, so the list holds zero or one intent.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
            opened.add(intent);
        } catch (Exception e) {
            // A failure is only logged; the empty list is how the caller learns that nothing
            // opened.
            e.printStackTrace();
        }
        // The weak reference keeps a closed page from being held alive; a null reference or a
        // cleared one both skip the notice.
        Callback listener = callback == null ? null : callback.get();
        if (!opened.isEmpty() && listener != null) listener.onOpened();
        return opened;
    }
}
