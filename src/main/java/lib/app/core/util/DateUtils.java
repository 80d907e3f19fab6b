/*
 * Formats epoch milliseconds by a SimpleDateFormat pattern in the default locale, using a new
 * formatter on every call.
 */
package lib.app.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
