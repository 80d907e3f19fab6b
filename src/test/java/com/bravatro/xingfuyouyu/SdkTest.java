/*
 * Checks what the app passes to the outside SDKs: the analytics events in SensorsDataAPI's
 * recorded events list, and the ad SDK's user property and access key. Events are found by name,
 * newest first. Each test therefore first triggers the event it needs, either by starting the app
 * or by launching and then pausing and stopping the activity, and only then reads it.
 */
package com.bravatro.xingfuyouyu;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bravatro.xingfuyouyu.application.App;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ad.manager.AdManager;
import sdk.ad.AdSdkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app hands the outside SDKs: the ad SDK's user, analytics events and their fields. */
public class SdkTest extends AppTestSupport {

    /**
     * Scans from the newest event backwards while holding the analytics instance's lock. Each
     * entry holds the name in slot 0 and the fields in slot 1; returns null if no event has that
     * name.
     */
    private static JSONObject lastEvent(String name) {
        SensorsDataAPI analytics = SensorsDataAPI.sharedInstance();
        synchronized (analytics) {
            for (int i = analytics.events.size() - 1; i >= 0; i--) {
                if (name.equals(analytics.events.get(i)[0])) return (JSONObject) analytics.events.get(i)[1];
            }
        }
        return null;
    }

    @Test
    public void startupAndAppUseAreTrackedWithTheCommonFields() throws Exception {
        waitUntil("startup", () -> lastEvent("Startup") != null);
        JSONObject startup = lastEvent("Startup");
        assertEquals("default", startup.getString("channel"));
        assertEquals("xingfuyouyu", startup.getString("product"));
        // These are the values the startup event carries before any user has registered.
        assertEquals(1, startup.getInt("is_anonymity"));
        assertEquals(2, startup.getInt("area"));
        assertTrue(startup.has("imei"));
        assertTrue(startup.has("battery_level"));

        // Counts the events before launching, so the wait needs a newer event and not an AppUse
        // left from earlier.
        int uses = SensorsDataAPI.sharedInstance().events.size();
        launch();
        // Pausing and stopping the activity is what leads to the AppUse event; its minus field
        // must not be negative.
        controller.pause().stop();
        waitUntil("app use", () -> SensorsDataAPI.sharedInstance().events.size() > uses && lastEvent("AppUse") != null);
        assertTrue(lastEvent("AppUse").getLong("minus") >= 0);
    }

    @Test
    public void locationGoesWithTheEventsOnceTheUserAllowsIt() {
        // The manifest must declare coarse location; the grant below then acts as the user
        // allowing it.
        assertTrue(declares(Manifest.permission.ACCESS_COARSE_LOCATION));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        // The app reads the last known network location, so the event carries these coordinates
        // and its area becomes 0.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        launch();
        controller.pause().stop();
        waitUntil("app use", () -> lastEvent("AppUse") != null);
        JSONObject use = lastEvent("AppUse");
        assertEquals(0, use.optInt("area"));
        assertEquals(31.25, use.optDouble("lat"), 0);
        assertEquals(121.5, use.optDouble("lon"), 0);
    }

    @Test
    public void adSdkIsStartedWithTheUserAndChannel() {
        // The app's start sets the SDK up for the new user...
        UserProperty user = AdSdkManager.getInstance().getUserProperty();
        assertNotNull(AdSdkManager.getInstance().getContext());
        assertFalse(AdSdkManager.getInstance().isAuditMode());
        // Before registration, the SDK user has id 0, the default channel and is anonymous.
        assertEquals(0L, user.getUserid());
        assertEquals("default", user.getActiveChannel());
        assertTrue(user.isAnonymous());
        assertTrue(AdManager.isReady());
        // ...then for the guest the device registers as.
        launch();
        // Registration is asynchronous. Once the app has a user id, the ad SDK's user id and
        // access key must match it.
        waitUntil("registered", () -> !App.userId().isEmpty());
        assertEquals(Long.parseLong(App.userId()), AdSdkManager.getInstance().getUserProperty().getUserid());
        assertEquals(App.user().getAccessKey(), AdSdkManager.getInstance().getAccessKey());
    }
}
