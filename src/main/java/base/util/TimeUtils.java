/*
 * Formats milliseconds as zero-padded hours, minutes and seconds.
 */
package base.util;

import java.util.Locale;

public class TimeUtils {

    /** A countdown as HH:mm:ss. */
    public static String formatDuration(long millis) {
        // Negative input becomes zero. For example, 3,725,000 ms gives 01:02:05.
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
