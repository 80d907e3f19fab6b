/*
 * Builds the header map sent with every API request. It is one static map shared by all callers:
 * the identity and device fields are set once and then kept, while gps and accessKey are refreshed
 * on every call. Callers get the live map itself, so a change made for one request is seen by the
 * next.
 */
package app.net.support;

import android.os.Build;

import androidx.collection.ArrayMap;

import app.home.deeplink.LocationUtils;
import app.framework.base.device.DeviceInfo;
import app.framework.base.info.AppInfo;
import app.base.core.util.StringUtils;

import com.android.base.helper.Pref;
import com.bravatro.xingfuyouyu.application.App;

import java.util.Map;

public class CommonParams {
    /**
     * Entries put here stay for the life of the process unless removed.
     */
    public static Map<String, Object> params = new ArrayMap<>();

    public static Map<String, Object> buildParams() {
        // Each containsKey guard keeps the first value stored, so a later change to
        // DeviceInfo.imei, the saved oaid or the other fields is not picked up.
        if (!params.containsKey("deviceId")) {
            params.put("deviceId", DeviceInfo.imei);
        }
        if (!params.containsKey("brand")) {
            params.put("brand", Build.MANUFACTURER);
        }
        if (!params.containsKey("bs")) {
            params.put("bs", "default");
        }
        if (!params.containsKey("appVersion")) {
            params.put("appVersion", "1.0.0");
        }
        if (!params.containsKey("os")) {
            params.put("os", "android");
        }
        if (!params.containsKey("channel")) {
            params.put("channel", DeviceInfo.channel);
        }
        if (!params.containsKey("romVersion")) {
            params.put("romVersion", "default");
        }
        if (!params.containsKey("osVersion")) {
            params.put("osVersion", Build.VERSION.RELEASE);
        }
        if (!params.containsKey("pkg")) {
            params.put("pkg", "com.bravatro.xingfuyouyu");
        }
        if (!params.containsKey("pkgId")) {
            params.put("pkgId", AppInfo.get().getPkgId());
        }
        if (!params.containsKey("appId")) {
            params.put("appId", AppInfo.get().getAppId());
        }
        if (!params.containsKey("oaid")) {
            params.put("oaid", Pref.getString("oaid", ""));
        }
        if (!params.containsKey("mac")) {
            params.put("mac", DeviceInfo.mac);
        }
        // Set again on every call as the latitude, a comma, then the longitude.
        params.put("gps", LocationUtils.getLatitude() + "," + LocationUtils.getLongitude());

        // accessKey follows the user: it is removed once the key becomes empty.
        if (App.user() != null) {
            String accessKey = App.user().getAccessKey();
            if (StringUtils.isNotEmpty(accessKey)) {
                params.put("accessKey", accessKey);
            } else {
                params.remove("accessKey");
            }
        }
        // When App.user() is null, the accessKey from an earlier call is left in the map.
        return params;
    }
}
