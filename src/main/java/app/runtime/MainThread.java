/*
 * Posts runnables to the main looper through one shared Handler; even post defers the action
 * instead of running it inline.
 */
package app.runtime;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable action) {
        postDelayed(action, 0);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        mainHandler.postDelayed(action, delayMillis);
    }

}
