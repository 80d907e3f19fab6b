/*
 * Reports the build environment and where the H5 pages are. getEnv always returns production, so
 * isDev and isTest always return false.
 */
package base.core.kit.env;

import app.framework.base.info.AppInfo;

public class EnvConfig {

    public static String getEnv() {
        return "production";
    }

    public static boolean isDev() {
        return "dev".equals(getEnv());
    }

    public static boolean isTest() {
        return "test".equals(getEnv());
    }

    /** Where the H5 pages are served. */
    public static String getBaseUrl() {
        return AppInfo.setting("h5BaseUrl");
    }
}
