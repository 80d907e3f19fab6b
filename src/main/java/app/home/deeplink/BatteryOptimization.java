/*
 * Checks whether the system already exempts the app from battery optimisation and, if not, opens
 * the system dialog that asks the user for the exemption.
 */
package app.home.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/** Asks to keep the app out of the system's battery optimisation. */
public class BatteryOptimization {

    public static boolean isIgnoring(Activity activity) {
        PowerManager manager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager reads as not exempt.
        return manager != null && manager.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    /** Returns true when the system's request page was opened. */
    public static boolean requestIgnore(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()));
            // Opening the dialog says nothing about the user's choice; call isIgnoring again
            // afterwards to learn it.
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
