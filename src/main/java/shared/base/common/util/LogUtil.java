/*
 * Writes debug messages under the tag "app". String.valueOf turns a null message into the text
 * "null".
 */
package shared.base.common.util;

import android.util.Log;

public class LogUtil {

    public static void log(String message) {
        Log.d("app", String.valueOf(message));
    }
}
