/*
 * Keeps the running Application in a static field so code without a Context can reach it.
 */
package com.android.base.application;

import android.app.Application;

public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so instance() already answers during it. Before onCreate runs,
        // instance() returns null.
        instance = this;
        super.onCreate();
    }
}
