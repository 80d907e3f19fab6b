package com.bytedance.embedapplog;

/*
 * Stand-in for the ByteDance AppLog, which is not served: it keeps the user id it is given.
 */
public class AppLog {
    private static String userUniqueId;

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }
}
