/*
 * Cancels a countdown timer and does nothing when the timer is null.
 */
package app.client.core.support.tools;

import android.os.CountDownTimer;

public class TimerUtils {

    public static void cancel(CountDownTimer timer) {
        if (timer != null) timer.cancel();
    }
}
