package sdk.ad;

/*
 * Stand-in for the ad SDK group, which is not served: its set-up: the app's ids and the user it serves.
 */
import android.content.Context;

import com.meltezo.adsdkgroup.hit.UserProperty;

public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private Context context;
    private String accessKey;
    private int appId;
    private String appKey;
    private boolean debug;
    private UserProperty userProperty;
    private String versionName;
    private int versionCode;
    private String appName;
    private boolean auditMode;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String accessKey, int appId, String appKey) {
        this.context = context.getApplicationContext();
        this.accessKey = accessKey;
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void setUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isAuditMode() {
        return auditMode;
    }

    public void setAuditMode(boolean auditMode) {
        this.auditMode = auditMode;
    }
}
