/*
 * Central point for the ad SDK: it initialises the SDK with app, user and location details, keeps
 * the user details current and maps an ad's render type to a renderer. isReady treats the SDK as
 * initialised once it has both a context and a user property. initIfNeeded uses that check, and
 * updateUser checks the user property alone, to decide whether initSdk must run.
 */
package app.ad.manager;

import app.ad.render.AdRenderer;
import app.ad.render.ExpressAdRenderer;
import app.ad.render.NativeAdRenderer;
import app.ad.render.TemplateAdRenderer;
import app.home.deeplink.LocationUtils;

import app.channel.config.ChannelConfig;
import app.base.core.util.StringUtils;
import app.framework.base.info.AppInfo;
import base.core.kit.env.EnvConfig;
import shared.base.common.util.LogUtil;
import app.base.core.helper.ToastUtil;
import sdk.ad.AdSdkManager;
import sdk.ad.util.AdLog;

import com.android.base.application.BaseApp;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.bravatro.xingfuyouyu.application.App;
import com.tencent.bugly.crashreport.CrashReport;

public class AdManager {

    public static boolean isReady() {
        return AdSdkManager.getInstance().getContext() != null && AdSdkManager.getInstance().getUserProperty() != null;
    }

    /**
     * Each call returns a new renderer: 1 gives template, 2 express and 3 native; any other value
     * gives null.
     */
    public static AdRenderer createStrategy(int renderType) {
        switch (renderType) {
            case 1:
                return new TemplateAdRenderer();
            case 2:
                return new ExpressAdRenderer();
            case 3:
                return new NativeAdRenderer();
            default:
                return null;
        }
    }

    public static void initIfNeeded() {
        if (!AdManager.isReady()) {
            initSdk();
        }
    }

    /**
     * 没有匹配的渲染器时提示并记录日志
     */
    public static AdRenderer requireStrategy(int renderType) {
        // Still returns null after the toast and log, so callers must handle a null renderer.
        AdRenderer strategy = createStrategy(renderType);
        if (strategy == null) {
            ToastUtil.show("配置错误!");
            LogUtil.log("广告配置错误，adType 匹配不上！！！");
        }
        return strategy;
    }

    /**
     * 初始化sdk
     */
    public static void initSdk() {
        // Any exception, including a NumberFormatException from a non-numeric user id, skips the
        // remaining setup steps and is reported to the crash reporter wrapped in a
        // RuntimeException.
        try {
            AdSdkManager.getInstance().init(BaseApp.instance(), App.user().getAccessKey(), AppInfo.get().getAppId(), AppInfo.get().getAppKey());
            // Debug mode is on in every environment whose name is not exactly production.
            AdSdkManager.getInstance().setDebug(!StringUtils.isEqual(EnvConfig.getEnv(), "production"));
            // An empty user id is sent as 0, otherwise App.userId() is parsed as a long; location
            // is passed as a latitude, longitude pair.
            UserProperty customData = new UserProperty.Builder()
                    .setAppid(AppInfo.get().getAppId())
                    .setUserid(StringUtils.isNotEmpty(App.user().getUserId()) ? Long.parseLong(App.userId()) : 0L)
                    .setActiveChannel(ChannelConfig.channel)
                    .setAnonymous(App.isAnonymous())
                    .setFilterRegion(false)
                    .setVestPackge("com.bravatro.xingfuyouyu")
                    .setProduct(AppInfo.get().getProduct())
                    .setLocation(new Double[]{LocationUtils.getLatitude(), LocationUtils.getLongitude()})
                    .build();
            AdSdkManager.getInstance().setUserProperty(customData);
            AdSdkManager.getInstance().setVersionName(AppInfo.get().getVersionName());
            AdSdkManager.getInstance().setVersionCode(AppInfo.get().getVersionCode());
            AdSdkManager.getInstance().setAppName(AppInfo.get().getAppName());
            AdSdkManager.getInstance().setAuditMode(AppInfo.get().getAuditMode());

            // AdLog.debug is only ever switched on here, never off.
            if (EnvConfig.isDev() || EnvConfig.isTest()) {
                AdLog.debug = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("广告sdk初始化错误" + e));
        }
    }

    public static void updateUser() {
        try {
            UserProperty customData = AdSdkManager.getInstance().getUserProperty();
            // With no user property the SDK is not ready, so a full initSdk runs instead of a
            // partial update.
            if (customData == null) {
                initSdk();
            } else {
                // Only the user id, access key and audit mode are refreshed; channel, location and
                // the anonymous flag keep the values set by initSdk.
                customData.setUserid(StringUtils.isNotEmpty(App.user().getUserId()) ? Long.parseLong(App.userId()) : 0L);
                AdSdkManager.getInstance().setUserProperty(customData);
                AdSdkManager.getInstance().setAccessKey(App.user().getAccessKey());
                AdSdkManager.getInstance().setAuditMode(AppInfo.get().getAuditMode());
            }
        } catch (Exception e) {
            // Failures here are only printed, whereas initSdk also reports them to the crash
            // reporter.
            e.printStackTrace();
        }
    }

}
