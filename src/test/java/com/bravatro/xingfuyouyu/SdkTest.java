package com.bravatro.xingfuyouyu;

import com.meltezo.adsdkgroup.hit.UserProperty;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;

import app.ad.manager.AdManager;
import sdk.ad.AdSdkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the app hands the outside SDKs: the ad SDK's user, analytics events and their fields. */
public class SdkTest extends AppTestSupport {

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
        assertEquals(1, startup.getInt("is_anonymity"));
        assertEquals(2, startup.getInt("area"));
        assertTrue(startup.has("imei"));
        assertTrue(startup.has("battery_level"));

        int uses = SensorsDataAPI.sharedInstance().events.size();
        launch();
        controller.pause().stop();
        waitUntil("app use", () -> SensorsDataAPI.sharedInstance().events.size() > uses && lastEvent("AppUse") != null);
        assertTrue(lastEvent("AppUse").getLong("minus") >= 0);
    }

    @Test
    public void adSdkIsStartedWithTheUserAndChannel() {
        assertNotNull(AdSdkManager.getInstance().getContext());
        assertFalse(AdSdkManager.getInstance().isAuditMode());
        storeWechatUser();
        AdManager.initSdk();
        UserProperty user = AdSdkManager.getInstance().getUserProperty();
        assertEquals(4258L, user.getUserid());
        assertEquals("default", user.getActiveChannel());
        assertFalse(user.isAnonymous());
        assertEquals("key-4258", AdSdkManager.getInstance().getAccessKey());
        assertTrue(AdManager.isReady());
    }
}
