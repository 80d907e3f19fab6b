/*
 * Collects the name and JSON properties of one analytics event and hands it to the SensorsData
 * SDK. Callers chain create, putString or putLong, then send; send runs dispatch on a worker
 * thread, which first adds user, device, battery, location and product fields and then tracks the
 * event. The property setters catch JSON errors, print them and return the builder, so one bad
 * value is skipped instead of breaking the chain.
 */
package app.analytics;

import app.home.deeplink.LocationUtils;
import app.framework.base.device.DeviceInfo;
import app.framework.base.info.AppInfo;
import lib.base.kit.util.ThreadUtils;

import com.android.base.application.BaseApp;
import com.android.base.broadcast.BatteryReceiver;
import com.android.base.helper.Pref;
import com.bravatro.xingfuyouyu.application.App;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {
    public String eventName;
    public JSONObject properties;

    public EventBuilder(String eventName) {
        this.eventName = eventName;
        properties = new JSONObject();
    }

    public static EventBuilder create(String eventName) {
        return new EventBuilder(eventName);
    }

    public EventBuilder putLong(String key, long value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventBuilder putString(String key, String value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * dispatch calls this just before tracking, so any caller property with the same key, such as
     * channel, is replaced by the common value.
     */
    public final EventBuilder putCommonFields() {
        try {
            properties.put("userId", App.userId());

            properties.put("channel", DeviceInfo.channel);//渠道号
            properties.put("imei", DeviceInfo.imei);
            properties.put("is_charging", BatteryReceiver.isCharging);
            properties.put("battery_level", BatteryReceiver.batteryLevel);
            properties.put("is_anonymity", App.isAnonymous() ? 1 : 0);
            // area is 2 when both coordinates are exactly 0; otherwise it is 1 if App.isRestrict()
            // is true, else 0. Example: lat 0 and lon 0 give 2, while lat 31.2 and lon 121.5 with
            // no restriction give 0.
            if (LocationUtils.getLongitude() == 0 && LocationUtils.getLatitude() == 0) {
                properties.put("area", 2);
            } else {
                properties.put("area", App.isRestrict() ? 1 : 0);
            }
            properties.put("lat", LocationUtils.getLatitude());
            properties.put("lon", LocationUtils.getLongitude());

            properties.put("product", AppInfo.get().getProduct());
            properties.put("oaid", Pref.getString("oaid", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void send() {
        // The common-field lookups and the SDK call run on a ThreadUtils worker, not on the
        // caller's thread; this path always passes false, so it never forces a flush.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                dispatch(false);
            }
        });
    }

    public void dispatch(boolean isImmediately) {
        putCommonFields();
        SensorsDataAPI sa = SensorsDataAPI.sharedInstance(BaseApp.instance());
        // Without an SDK instance the event is dropped silently, after the common fields have
        // already been added.
        if (sa == null)
            return;

        sa.track(eventName, properties);

        // Only true asks the SDK to upload queued events at once; false leaves upload timing to
        // the SDK.
        if (isImmediately) {
            sa.flush();
        }
    }
}
