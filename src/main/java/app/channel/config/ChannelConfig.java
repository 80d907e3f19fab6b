/*
 * Holds the channel as a mutable static, read from the settings once when the class loads.
 */
package app.channel.config;

import app.framework.base.info.AppInfo;

public class ChannelConfig {
    /** The install channel; the settings file's value until something more exact is known. */
    public static String channel = AppInfo.setting("channel");
}
