/*
 * Thin wrappers over android.util.Log. d logs at debug level and report at error level. The other
 * two add a user. or task. prefix to the tag and then call report.
 */
package com.bravatro.xingfuyouyu.remote.model;

import android.util.Log;

/** Reports failures that the user does not see, by area. */
public class ErrorLog {

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text null.
        Log.d(tag, String.valueOf(message));
    }

    public static void report(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void reportUserError(String tag, String message) {
        report("user." + tag, message);
    }

    public static void reportTaskError(String tag, String message) {
        report("task." + tag, message);
    }
}
