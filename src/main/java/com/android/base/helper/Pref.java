/*
 * Reads and writes the app's private preferences file named app, reached through BaseApp's
 * instance.
 */
package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;

import lib.base.common.util.JsonHelper;

/** The app's preferences. */
public class Pref {

    public interface Rememberable {
        String getRememberKey();
    }

    private static SharedPreferences prefs() {
        // Looked up on every call, and needs BaseApp.instance, which is null before the app's
        // onCreate.
        return BaseApp.instance().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static SharedPreferences.Editor edit() {
        // Callers must apply or commit the editor themselves.
        return prefs().edit();
    }

    /** Stores the object as JSON under its own key. */
    public static Rememberable remember(Rememberable rememberable) {
        // apply writes in the background. An object with the same key replaces the earlier entry,
        // and the argument is returned for chaining.
        edit().putString(rememberable.getRememberKey(), JsonHelper.getInstance().toJson(rememberable)).apply();
        return rememberable;
    }
}
