/*
 * Device fields set once, when the class loads: the Android ID, the channel as it was at that
 * moment, a fixed MAC text and the version name.
 */
package app.framework.base.device;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.android.base.application.BaseApp;

import app.channel.config.ChannelConfig;
import app.framework.base.info.AppInfo;

public class DeviceInfo {
    @SuppressLint("HardwareIds")
    public static String imei = String.valueOf(Settings.Secure.getString(BaseApp.instance().getContentResolver(), Settings.Secure.ANDROID_ID));
    /**
     * This is a copy; later changes to ChannelConfig.channel do not reach it.
     */
    public static String channel = ChannelConfig.channel;
    public static String mac = "02:00:00:00:00:00";
    public static String appVersion = AppInfo.get().getVersionName();
}
