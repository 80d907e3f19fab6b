package com.tencent.bugly.crashreport;

/*
 * Stand-in for Bugly crash reporting, which is not served: reports go to the log.
 */
import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        Log.e("CrashReport", "caught", throwable);
    }
}
