/*
 * Handles WeChat sign-in. The user must accept the agreement, stored in Pref under agreedKey,
 * before a WeChat auth request is sent. The SendAuth response arriving in onResp carries a code
 * that is exchanged with the server for an access key, which is saved on App.user(). After that,
 * any clipboard text is sent as a friend binding before this screen closes or is replaced by the
 * home game. authPending and loggingIn block duplicate auth requests and duplicate server logins.
 * On init the fragment adds itself to WXEntryActivity, and it registers the device when no access
 * key is stored.
 */
package com.bravatro.xingfuyouyu.controller.user;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import lib.base.kit.util.ClipboardUtils;
import app.base.core.helper.NetworkUtils;
import app.base.core.helper.ToastUtil;
import base.util.ViewUtils;
import app.base.core.util.StringUtils;
import app.channel.config.ChannelConfig;
import app.ad.manager.AdManager;
import app.net.api.MasterApi;
import app.net.api.LoginApi;
import app.net.support.BaseObserver;
import app.home.deeplink.FeatureGate;
import app.home.deeplink.LoginHelper;
import app.client.core.support.tools.TimerUtils;
import app.home.deeplink.UrlHelper;
import app.analytics.AnalyticsEvents;
import app.client.core.wechat.WxAuthHelper;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Pref;
import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.application.User;
import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.game.overlay.OverlayInstallAgreement;
import com.bravatro.xingfuyouyu.remote.model.ErrorLog;
import com.bravatro.xingfuyouyu.remote.model.VmAccessKey;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyouyu.wxapi.WXEntryActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import tracking.event.core.Tracker;

/**
 * 登录
 */

public class Login extends BaseFragment implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * When true, back and a finished login close this screen. When false, login replaces it with
     * the home game, and back asks MainActivity to finish.
     */
    public boolean closeOnBack;
    public String agreedKey = "isAgreed";
    /**
     * Mirrors the stored agreement flag. It is loaded in onInit and changed by the agreement
     * overlay.
     */
    public boolean agreed = false;
    public CheckBox agreeCheckBox;
    // 微信是否已经开始请求登录了
    public boolean authPending;
    // 是否正在登录中
    public boolean loggingIn;

    /**
     * Polls for the channel value before the server login. TimerUtils cancels it in onDestroyView.
     */
    public CountDownTimer redirectTimer;

    public static Login newLoginForHome() {
        return Login.newLoginInstance(true, false);
    }

    public static Login newLogin(boolean closeOnBackEvent) {
        return newLoginInstance(closeOnBackEvent, false);
    }

    public static Login newLoginInstance(boolean closeOnBackEvent, boolean coldStart) {
        Login fragment = new Login();
        fragment.closeOnBack = closeOnBackEvent;
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.app_activity_login;
    }

    /**
     * 显示用户协议覆盖层
     */
    public final void showAgreementOverlay() {
        // Index 1 counts as acceptance: the choice is saved to Pref and login continues at once.
        // Any other index unchecks the box and does nothing else.
        open(OverlayInstallAgreement.newInstance(this, index -> {
            if (index == 1) {
                agreed = true;
                agreeCheckBox.setChecked(true);
                Pref.edit().putBoolean(agreedKey, true).apply();
                checkAgreementAndLogin();
            } else {
                agreed = false;
                agreeCheckBox.setChecked(false);
            }
        }));
    }

    /**
     * 登录操作
     * 登录前先勾选协议
     */
    public final void checkAgreementAndLogin() {
        if (agreeCheckBox.isChecked()) {
            // authPending blocks a second auth request until onResp or a network failure clears
            // it.
            if (!authPending) {
                authPending = true;
                requestWechatAuth();
                AnalyticsEvents.trackClick("", "");
            }
        } else {
            ToastUtil.show("请阅读并勾选同意《隐私协议》和《用户协议》");
        }
    }

    /**
     * 请求微信的授权认证
     */
    public final void requestWechatAuth() {
        // Without a network the pending flag is reset, so the next tap can try again.
        if (!NetworkUtils.isAvailable()) {
            ToastUtil.show("");
            authPending = false;
            return;
        }
        loading().show();
        WxAuthHelper.getInstance().requestAuth();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // nothing to do
    }

    /**
     * IWXAPIEventHandler回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // The loading dialog and authPending are cleared for every response, including non-auth
        // ones, before the result is examined.
        loading().dismiss();
        authPending = false;
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp wechatAuthResponse = (SendAuth.Resp) baseResp;
            switch (wechatAuthResponse.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The returned state must equal WxAuthHelper.authState. A response that does
                    // not match is dropped without any message.
                    if (WxAuthHelper.authState.equals(wechatAuthResponse.state)) {
                        // 授权登录成功,获取授权码
                        handleWxCode(wechatAuthResponse.code);
                    }
                    break;
                default:
                    ToastUtil.show("");
                    ErrorLog.reportUserError("wxLogin", wechatAuthResponse.code);
                    break;
            }
        }
    }

    /**
     * 获取微信授权码成功,登录我们的服务器
     */
    public final void handleWxCode(String code) {
        // loggingIn is cleared only in the server callbacks, so further codes are ignored while a
        // login is in flight.
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        loading().show();

        if (StringUtils.isEmpty(ChannelConfig.channel)) { // 渠道号是空的,则延迟进行登录

            // Waits up to 3000 ms, checking every 500 ms. The first tick that sees a channel logs
            // in and cancels the timer. Example: a channel set at 1.2 s is picked up by the tick
            // near 1.5 s.
            this.redirectTimer = new CountDownTimer(3000L, 500L) {

                @Override
                public void onFinish() {
                    // If no tick saw a channel, "default" is written into the shared ChannelConfig
                    // before logging in.
                    if (StringUtils.isEmpty(ChannelConfig.channel)) {
                        ChannelConfig.channel = "default";
                    }
                    loginWithWechatCode(code);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (StringUtils.isNotEmpty(ChannelConfig.channel)) {
                        loginWithWechatCode(code);
                        TimerUtils.cancel(redirectTimer);
                    }
                }
            };
            redirectTimer.start();
        } else {
            loginWithWechatCode(code);
        }

    }

    public final void loginWithWechatCode(String code) {
        LoginApi.getInstance().loginByWechat(code)
                .subscribe(new BaseObserver<VmAccessKey>(disposables) {
                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        Login.this.loading().dismiss();
                        loggingIn = false;
                        ErrorLog.reportUserError("login", e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(VmAccessKey accessKeyEntity) {
                        Login.this.loading().dismiss();
                        loggingIn = false;

                        // The code and key are saved on the shared user before the ad manager
                        // update, the user sync and navigation run.
                        User user = App.user();
                        user.setWechatCode(code);
                        user.setAccessKey(accessKeyEntity.accessKey);
                        user.save();
                        AdManager.updateUser();

                        Login.this.refresh();
                        // 尝试绑定好友
                        if (ClipboardUtils.getText() != null) {
                            bindFriend(ClipboardUtils.getText());
                        } else {
                            navigateAfterLogin();
                        }
                        AnalyticsEvents.trackElementClick("", "");
                        LoginHelper.syncUser();
                        Tracker.getInstance().track("login_sucess");
                    }
                });
    }

    public final void bindFriend(String text) {
        MasterApi.getInstance().bindMasterByUrl("shua-fish/friend/bound", text).subscribe(new BaseObserver<VmResultString>(disposables) {

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                // Binding errors are posted to the crash reporter as caught exceptions and still
                // continue to navigation.
                Throwable exception = new RuntimeException("" + e.getMessage());
                CrashReport.postCatchedException(exception);
                navigateAfterLogin();
            }

            @Override
            public void onSuccess(VmResultString result) {
                navigateAfterLogin();
            }

        });
    }

    public final void navigateAfterLogin() {
        // A login opened with closeOnBack returns to the screen below. Otherwise the home game
        // replaces the login screen.
        if (closeOnBack) {
            close();
        } else {
            replace(HomeGame.newInstance());
        }
    }

    @Override
    public void onInit() {


        setSwipeBackEnabled(false);

        ImageView loginBtn = (ImageView) findView(R.id.imageview_wechat_login);

        TextView tvAgreement = (TextView) findView(R.id.text_to_agreement);

        TextView tvPrivacy = (TextView) findView(R.id.text_to_privacy);

        agreeCheckBox = (CheckBox) findView(R.id.checkbox);

        View visitAsRead = findView(R.id.visit_as_read);

        loginBtn.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);

        visitAsRead.setOnClickListener(this);
        // The visit-as-read entry skips login through navigateAfterLogin and is shown only when
        // the feature gate is on.
        if (FeatureGate.isEnabled()) {
            ViewUtils.show(visitAsRead);
        } else {
            ViewUtils.hide(visitAsRead);
        }

        // Pairs with WXEntryActivity.remove in onDestroyView, so this fragment is registered for
        // WeChat events only while its view exists.
        WXEntryActivity.add(this);
        AnalyticsEvents.trackPageView("");
        // A missing access key triggers device registration. Its key is saved on the user and is
        // overwritten by the key from a later WeChat login.
        if (StringUtils.isEmpty(App.user().getAccessKey())) {
            registerDevice();
        }
        // Loads the stored acceptance into agreed, and shows the agreement overlay when the flag
        // is false or absent.
        if (!(agreed = Pref.getBoolean(agreedKey, false))) {
            showAgreementOverlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WXEntryActivity.remove(this);
        TimerUtils.cancel(redirectTimer);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here. It either closes this screen or, in MainActivity, calls
        // tryFinish.
        if (closeOnBack) {
            close();
        } else {
            if (hostActivity() instanceof MainActivity) {
                ((MainActivity) hostActivity()).tryFinish();
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageview_wechat_login:
                // Without stored agreement the overlay comes first, and its accept path continues
                // the login itself.
                if (!agreed) {
                    showAgreementOverlay();
                } else {
                    checkAgreementAndLogin();
                }
                break;
            case R.id.text_to_agreement:
                BrowserManor agreement = BrowserManor.newInstance(UrlHelper.buildUrlWithBase("agreement.html"));
                open(agreement);
                AnalyticsEvents.trackClick("", "");
                break;
            case R.id.text_to_privacy:
                BrowserManor privacy = BrowserManor.newInstance(UrlHelper.buildUrlWithBase("privacy.html"));
                open(privacy);
                AnalyticsEvents.trackClick("", "");
                break;
            case R.id.visit_as_read:
                navigateAfterLogin();
                AnalyticsEvents.trackClick("", "");
                break;
        }
    }

    /**
     * Registration errors are only logged. The screen stays usable, and a WeChat login can still
     * set the key.
     */
    public final void registerDevice() {
        LoginApi.getInstance().registerUser()
                .subscribe(new BaseObserver<VmAccessKey>(disposables) {
                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        ErrorLog.reportUserError("register", e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(VmAccessKey accessKeyEntity) {
                        User user = App.user();
                        user.setAccessKey(accessKeyEntity.accessKey);
                        user.save();
                        LoginHelper.syncUser();
                    }
                });
    }

}
