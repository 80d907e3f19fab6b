/*
 * A lazily created singleton holds one WeChat API object, registered with the wechatAppId setting,
 * and sends sign-in requests through it. Every request carries authState, a random UUID made once
 * per process. Because of this, all requests from one run share the same state text.
 */
package app.client.core.wechat;

import com.android.base.application.BaseApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import app.framework.base.info.AppInfo;

/** Asks WeChat to sign the user in; WeChat answers through WXEntryActivity. */
public class WxAuthHelper {
    private static WxAuthHelper instance;
    /** Sent with each request and checked on the answer, so only our own request is taken. */
    public static String authState = UUID.randomUUID().toString();
    private final IWXAPI api;

    private WxAuthHelper() {
        api = createApi();
    }

    public static synchronized WxAuthHelper getInstance() {
        if (instance == null) instance = new WxAuthHelper();
        return instance;
    }

    /**
     * Public and static so other code, such as sharing, can get a registered API without the
     * singleton; each call creates and registers a new one.
     */
    public static IWXAPI createApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.instance(), AppInfo.setting("wechatAppId"), false);
        api.registerApp(AppInfo.setting("wechatAppId"));
        return api;
    }

    public boolean requestAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = authState;
        // Returns sendReq's result as is; true only means the request was handed over, not that
        // the user signed in.
        return api.sendReq(req);
    }
}
