/*
 * Loads assets/app.properties once, on first use, into a Properties object behind a synchronized
 * singleton. Every accessor reads through setting, which answers empty text for a missing key. The
 * numeric getters parse that text, so a missing or non-numeric key throws NumberFormatException.
 * For example, an empty appId throws from getAppId.
 */
package app.framework.base.info;

import com.android.base.application.BaseApp;

import java.io.InputStream;
import java.util.Properties;

import app.home.BuildCheck;

/** The app's settings, read from assets/app.properties. */
public class AppInfo {
    private static AppInfo instance;
    private final Properties settings = new Properties();

    public static synchronized AppInfo get() {
        if (instance == null) {
            instance = new AppInfo();
            // Any failure while opening or reading the asset ends in the same
            // IllegalStateException.
            try (InputStream in = BaseApp.instance().getAssets().open("app.properties")) {
                instance.settings.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("assets/app.properties is missing", e);
            }
        }
        return instance;
    }

    public static String setting(String key) {
        return get().settings.getProperty(key, "");
    }

    public int getAppId() {
        return Integer.parseInt(setting("appId"));
    }

    public int getPkgId() {
        return Integer.parseInt(setting("pkgId"));
    }

    public String getProduct() {
        return setting("product");
    }

    public String getAppKey() {
        return setting("appKey");
    }

    /**
     * Answers fixed text; it is not read from the settings or from the package.
     */
    public String getVersionName() {
        return "1.0.0";
    }

    public int getVersionCode() {
        return BuildCheck.versionCode;
    }

    public String getAppName() {
        return setting("appName");
    }

    /**
     * Boolean.parseBoolean treats only true, in any case, as on; empty text or anything else is
     * false.
     */
    public boolean getAuditMode() {
        return Boolean.parseBoolean(setting("auditMode"));
    }

    public int getEventId() {
        return Integer.parseInt(setting("eventId"));
    }
}
