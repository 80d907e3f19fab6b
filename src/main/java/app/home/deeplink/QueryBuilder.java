/*
 * Builds a URL by appending key=value query pairs, mostly device, app, user and environment
 * values, to a held url string. obtain hands out one static builder and resets its url on each
 * call. Each add method changes url in place and returns the builder so calls can be chained.
 * addCommonParams appends a fixed set of pairs in one order, and getUrl reads the result.
 */
package app.home.deeplink;

import android.os.Build;
import android.text.TextUtils;

import app.framework.base.info.AppInfo;
import app.framework.base.device.DeviceInfo;
import base.core.kit.env.EnvConfig;

import com.android.base.helper.Pref;
import com.bravatro.xingfuyouyu.application.App;

public class QueryBuilder {
    /**
     * The url being built; every add and replace method rewrites this field instead of returning a
     * new string.
     */
    public String url;
    /**
     * Shared builder handed out by obtain; it is created on the first call and reused after that.
     */
    public static QueryBuilder instance;

    public QueryBuilder(String url) {
        this.url = url;
    }

    // Reuses one shared builder, resetting its url on every call
    public static QueryBuilder obtain(String url) {
        QueryBuilder current = QueryBuilder.instance;
        if (current == null) {
            QueryBuilder.instance = new QueryBuilder(url);
        } else {
            current.setUrl(url);
        }
        // Both branches return the same static object, so a builder kept from an earlier obtain
        // call has its url replaced by the next call.
        return QueryBuilder.instance;
    }

    public QueryBuilder addInt(String key, int value) {
        addParam(key, String.valueOf(value));
        return this;
    }

    public QueryBuilder addLong(String key, long value) {
        addParam(key, String.valueOf(value));
        return this;
    }

    public QueryBuilder addParam(String key, String value) {
        // A null value leaves the url untouched.
        if (value == null) return this;
//        针对已经包含参数的处理
        if (!url.contains(key + "=" + value)) {
            if (url.contains("?")) {
                url += "&" + key + "=" + value;
            } else {
                url += "?" + key + "=" + value;
            }
        }
        return this;
    }

    public QueryBuilder addAccessKey() {
        addParam("accessKey", App.user().getAccessKey());
        return this;
    }



    public QueryBuilder addBrand() {
        addParam("brand", Build.MANUFACTURER);
        return this;
    }

    public QueryBuilder addChannel() {
        addParam("channel", DeviceInfo.channel);
        return this;
    }

    /**
     * Appends the shared set in this fixed order, so the query keeps this sequence; pkgId is added
     * directly here rather than through addPkgId.
     */
    public QueryBuilder addCommonParams() {
        addMac();
        addOaid();
        addDeviceId();
        addBrand();
        addAppVersion();
        addOs();
        addChannel();
        addRom();
        addOsVersion();
        addAccessKey();
        addUserId();
        addEnv();
        addPkg();
        addInt("immersion", 1);
        addInt("appId", AppInfo.get().getAppId());
        addInt("pkgId", AppInfo.get().getPkgId());
        // isPass is 0 when FeatureGate is enabled and 1 otherwise.
        addInt("isPass", FeatureGate.isEnabled() ? 0 : 1);
        return this;
    }

    public QueryBuilder addDeviceId() {
        addParam("deviceId", DeviceInfo.imei);
        return this;
    }

    /**
     * 添加环境标识
     */
    public QueryBuilder addEnv() {
        addParam("env", EnvConfig.getEnv());
        return this;
    }

    public QueryBuilder addMac() {
        addParam("mac", DeviceInfo.mac);
        return this;
    }

    public QueryBuilder addOaid() {
        // Reads the stored oaid preference, passing an empty string as the default to Pref.
        addParam("oaid", Pref.getString("oaid", ""));
        return this;
    }

    public QueryBuilder addOs() {
        addParam("os", "android");
        return this;
    }

    public QueryBuilder addOsVersion() {
        addParam("osVersion", Build.VERSION.RELEASE);
        return this;
    }

    public QueryBuilder addPkg() {
        addParam("pkg", "com.bravatro.xingfuyouyu");
        return this;
    }

    public QueryBuilder addPkgId() {
        addInt("pkgId", AppInfo.get().getPkgId());
        return this;
    }

    public QueryBuilder addRom() {
        addParam("rom", "default");
        return this;
    }

    public QueryBuilder addUserId() {
        addParam("userId", App.userId());
        return this;
    }

    public QueryBuilder addAppVersion() {
        addParam("appVersion", DeviceInfo.appVersion);
        return this;
    }

    // Replaces the value of an existing key=value pair in the url
    public QueryBuilder replaceParam(String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return this;
        // The key goes into the pattern unescaped, and the match runs to the next & or to the end.
        // For example, "a?x=1&y=2" with key x and value 5 becomes "a?x=5&y=2". Every match is
        // replaced, and a url without the key is left unchanged.
        String regex = "(" + key + "=[^&]*)";
        url = url.replaceAll(regex, key + "=" + value);
        return this;
    }

    public final QueryBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
