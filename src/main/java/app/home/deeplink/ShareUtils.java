/*
 * share asks the server for this user's invite link, then routes by channel. wechat and moment
 * build a WeChat web-page message through shareWeb. Any other channel falls through to the
 * system's plain-text share chooser. shareWeb can also be called directly with any page.
 */
package app.home.deeplink;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.remote.model.VmShareUrl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.client.core.wechat.WxAuthHelper;
import app.framework.base.info.AppInfo;
import app.net.api.UserApi;
import app.net.support.BaseObserver;

/** Shares the user's invite page, or any page, to WeChat (chat or moments) or through QQ. */
public class ShareUtils {
    /**
     * WeChat scene values, passed to shareWeb as its type.
     */
    public static final int WECHAT = SendMessageToWX.Req.WXSceneSession;
    public static final int MOMENT = SendMessageToWX.Req.WXSceneTimeline;

    /** Shares the invite page the server gives for this user on a channel: wechat, moment, qq or qzone. */
    public static void share(BaseFragment fragment, String channel) {
        UserApi.getInstance().fetchShareUrl().subscribe(new BaseObserver<VmShareUrl>(fragment.disposables()) {
            @Override
            public void onSuccess(VmShareUrl value) {
                String title = AppInfo.get().getAppName();
                // A null channel throws NullPointerException here, because Java's string switch
                // does not accept null.
                switch (channel) {
                    case "wechat":
                        // The app name is the title, and the description is left empty.
                        shareWeb(fragment, value.shareUrl, title, "", WECHAT);
                        break;
                    case "moment":
                        shareWeb(fragment, value.shareUrl, title, "", MOMENT);
                        break;
                    // qq, qzone and any unknown channel all share the title and link as plain
                    // text.
                    default:
                        shareText(fragment, title + " " + value.shareUrl);
                        break;
                }
            }
        });
    }

    /** Shares a page to WeChat: type is the WeChat scene, chat or moments. */
    public static void shareWeb(BaseFragment fragment, String url, String title, String desc, int type) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        // The launcher icon is the thumbnail; if it cannot be decoded, the message is sent without
        // one.
        Bitmap icon = BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.ic_launcher);
        if (icon != null) message.setThumbImage(icon);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction text different from earlier ones.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = type;
        // A new registered API is made for each share, so sharing does not depend on
        // WxAuthHelper's singleton.
        WxAuthHelper.createApi().sendReq(req);
    }

    private static void shareText(BaseFragment fragment, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        fragment.startActivity(Intent.createChooser(intent, null));
    }
}
