/*
 * Holds a mutable static version code and reports whether the device runs API 26 or later.
 */
package app.home;

import android.os.Build;

public class BuildCheck {

    public static int versionCode = 30005;

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O;
    }

}
