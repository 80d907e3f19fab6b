/*
 * Reads the main and alternate server addresses from the settings; a missing key gives empty text.
 */
package app.framework.base.net;

import app.framework.base.info.AppInfo;

public class ApiHosts {

    public static String baseUrl() {
        return AppInfo.setting("apiBaseUrl");
    }

    public static String altBaseUrl() {
        return AppInfo.setting("altApiBaseUrl");
    }
}
