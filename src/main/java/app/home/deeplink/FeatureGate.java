/*
 * Reads the auditMode setting on every call; the gate is on only when the setting is the text
 * true.
 */
package app.home.deeplink;

import app.framework.base.info.AppInfo;

/** The audit gate: while on, the app shows no ads and lets guests in. */
public class FeatureGate {

    public static boolean isEnabled() {
        return AppInfo.get().getAuditMode();
    }
}
