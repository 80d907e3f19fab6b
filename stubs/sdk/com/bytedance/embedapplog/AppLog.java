package com.bytedance.embedapplog;

/*
 * Stand-in for the ByteDance AppLog, which is not served: it takes the user id and reports it
 * nowhere.
 */
public class AppLog {

    public static void setUserUniqueID(String id) {
    }
}
