/*
 * The application. At launch it resets the cached user, starts foreground tracking and the battery
 * receiver, starts ads if needed, and tracks a startup event. Static methods give access to the
 * current user, loaded lazily, and to the office contact.
 */
package com.bravatro.xingfuyouyu.application;

import com.android.base.application.BaseApp;
import com.android.base.broadcast.BatteryReceiver;

import app.ad.manager.AdManager;
import app.analytics.AnalyticsEvents;
import app.framework.base.info.AppInfo;
import app.lifecycle.ForegroundTracker;

public class App extends BaseApp {
    /** The official contact, as the server last gave it. */
    public static final Office office = new Office();
    private static User user;

    /**
     * Synchronized so two threads cannot both load the user. The loaded user is reused until
     * onCreate resets the cache.
     */
    public static synchronized User user() {
        if (user == null) user = User.load();
        return user;
    }

    public static String userId() {
        return user().getUserId();
    }

    public static boolean isAnonymous() {
        return user().isAnonymous();
    }

    public static boolean isRestrict() {
        return user().isRestricted();
    }

    public static void logout() {
        // Acts on the cached user object, which stays cached and is not replaced.
        user().clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resetting the cache here means the first user() call afterwards loads from storage.
        user = null;
        registerActivityLifecycleCallbacks(new ForegroundTracker(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
            }
        }));
        // Fills the static battery fields at once, so they hold values before any page reads them.
        BatteryReceiver.register(this);
        AdManager.initIfNeeded();
        AnalyticsEvents.trackStartup();
    }

    public static class Office {
        private String qqCode;

        public void setQqCode(String qqCode) {
            this.qqCode = qqCode;
        }

        public String getQqCode() {
            // A contact set through setQqCode wins; otherwise the qqCode app setting is used.
            return qqCode != null ? qqCode : AppInfo.setting("qqCode");
        }
    }
}
