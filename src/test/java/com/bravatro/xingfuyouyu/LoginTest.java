/*
 * Tests of the login page after a fresh launch. openLogin waits for either the Login fragment or
 * the install agreement overlay on top of it, and returns the Login in both cases. Tests press the
 * agreement buttons, the WeChat button and the guest entry, and answer for WeChat through
 * wechatAnswers. They then check Pref flags, the App user, the server's player record, the ad SDK
 * and the event tracker. auditMode is turned on inside try and off in finally, so it never carries
 * over into later tests.
 */
package com.bravatro.xingfuyouyu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;

import com.android.base.helper.Pref;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.game.overlay.OverlayInstallAgreement;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdk.ad.AdSdkManager;
import tracking.event.core.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login page: agreement, WeChat sign-in, device registration, guest entry, back. */
public class LoginTest extends AppTestSupport {

    private Login openLogin() {
        launch();
        waitUntil("login", () -> top() instanceof Login || top() instanceof OverlayInstallAgreement);
        // When the agreement is on top, its hostFragment is the login page behind it.
        return top() instanceof Login ? (Login) top() : (Login) ((OverlayInstallAgreement) top()).hostFragment;
    }

    private OverlayInstallAgreement agreement() {
        waitUntil("agreement", () -> top() instanceof OverlayInstallAgreement);
        return (OverlayInstallAgreement) top();
    }

    @Test
    public void agreeingTicksTheBoxIsRememberedAndAsksWechat() {
        Login login = openLogin();
        // imageThird accepts the agreement: the box is ticked, isAgreed is stored, and authPending
        // shows that WeChat sign-in began at once.
        agreement().binding.imageThird.performClick();
        waitUntil("agreement closed", () -> top() == login);
        assertTrue(((CheckBox) login.getView().findViewById(R.id.checkbox)).isChecked());
        assertTrue(Pref.getBoolean("isAgreed", false));
        assertTrue(login.authPending);
    }

    @Test
    public void decliningLeavesTheBoxUnticked() {
        Login login = openLogin();
        // imageSecond declines, which leaves the box unticked and stores no agreement.
        agreement().binding.imageSecond.performClick();
        waitUntil("agreement closed", () -> top() == login);
        assertFalse(((CheckBox) login.getView().findViewById(R.id.checkbox)).isChecked());
        assertFalse(Pref.getBoolean("isAgreed", false));
        // Tapping WeChat brings the agreement back.
        login.getView().findViewById(R.id.imageview_wechat_login).performClick();
        // This times out unless the agreement overlay comes back on top.
        agreement();
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        Login login = openLogin();
        // The agreement is declined first so that the overlay is off the login page before its
        // links are tapped.
        agreement().binding.imageSecond.performClick();
        waitUntil("agreement closed", () -> top() == login);
        login.getView().findViewById(R.id.text_to_agreement).performClick();
        waitUntil("agreement page", () -> top() instanceof BrowserManor);
        assertTrue(((BrowserManor) top()).pageUrl.contains("agreement.html"));
        top().close();
        waitUntil("back", () -> top() == login);
        login.getView().findViewById(R.id.text_to_privacy).performClick();
        waitUntil("privacy page", () -> top() instanceof BrowserManor);
        assertTrue(((BrowserManor) top()).pageUrl.contains("privacy.html"));
    }

    @Test
    public void newLoginRegistersTheDevice() {
        openLogin();
        // Opening login registers the device in the background. The key appears once the server
        // answers, and the user stays anonymous until a WeChat login.
        waitUntil("access key", () -> !App.user().getAccessKey().isEmpty());
        assertNotNull(server.players.get(App.user().getAccessKey()));
        assertTrue(App.isAnonymous());
    }

    @Test
    public void wechatLoginStoresKeyBindsInviterAndOpensHome() {
        Pref.edit().putBoolean("isAgreed", true).apply();
        Login login = openLogin();
        // The device registers first, as it does while the user reads the page.
        waitUntil("device registered", () -> !App.userId().isEmpty());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's "777" is sent as the inviter code, so the server sets it as the new
        // player's masterId.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "777"));
        ((CheckBox) login.getView().findViewById(R.id.checkbox)).setChecked(true);
        login.getView().findViewById(R.id.imageview_wechat_login).performClick();
        assertTrue(login.authPending);
        // A successful WeChat answer's code is stored as the user's token, and home opens.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitUntil("home", () -> top() instanceof HomeGame);
        String key = App.user().getAccessKey();
        assertEquals("wx-code-1", App.user().getToken());
        assertEquals("777", server.players.get(key).masterId);
        // The user's data is synced after home opens, which is why this waits rather than checking
        // at once.
        waitUntil("user synced", () -> !App.isAnonymous());
        assertEquals(server.players.get(key).userId, App.userId());
        // The ad SDK serves the signed-in user, not the guest the device registered as.
        assertEquals(Long.parseLong(App.userId()), AdSdkManager.getInstance().getUserProperty().getUserid());
        assertEquals(key, AdSdkManager.getInstance().getAccessKey());
        // The event tracker hears of the login, never the secret access key.
        assertTrue(Tracker.getInstance().events.contains("login_sucess"));
        // No recorded event string contains the access key.
        assertFalse(Tracker.getInstance().events.toString().contains(key));
    }

    @Test
    public void loginRefusalsToast() {
        Pref.edit().putBoolean("isAgreed", true).apply();
        Login login = openLogin();
        View wechat = login.getView().findViewById(R.id.imageview_wechat_login);
        wechat.performClick();
        // With the box unticked, tapping WeChat shows the agreement toast instead of starting
        // sign-in.
        assertEquals("请阅读并勾选同意《隐私协议》和《用户协议》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.getView().findViewById(R.id.checkbox)).setChecked(true);
        wechat.performClick();
        ShadowToast.reset();
        // A cancel from WeChat shows no toast after the reset and stays on the login page.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertTrue(top() == login);

        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        wechat.performClick();
        // With no active network, the tap shows no toast and authPending stays false, so no
        // sign-in was started.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(login.authPending);
    }

    @Test
    public void guestEntryInAuditModeAndBackTwiceExits() {
        auditMode(true);
        try {
            Pref.edit().putBoolean("isAgreed", true).apply();
            Login login = openLogin();
            View guest = login.getView().findViewById(R.id.visit_as_read);
            // The guest entry is visible only because audit mode was turned on above.
            assertEquals(View.VISIBLE, guest.getVisibility());
            // The first back press does not finish the activity; only the second does.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            auditMode(false);
        }
    }

    @Test
    public void guestEntryOpensHome() {
        auditMode(true);
        try {
            Pref.edit().putBoolean("isAgreed", true).apply();
            Login login = openLogin();
            login.getView().findViewById(R.id.visit_as_read).performClick();
            waitUntil("home", () -> top() instanceof HomeGame);
        } finally {
            auditMode(false);
        }
    }
}
