/*
 * Covers what the game page, and pages it opens, ask of the app through the bridge: video tasks,
 * page navigation, WeChat login and shares, user information, the calendar sign-in reminder, the
 * lucky wheel and malformed messages. Each test sends JSON through pageSends. The outcome is read
 * from the page's last script, the navigator's top page, the server's requests or player, or the
 * intents Robolectric records.
 */
package com.bravatro.xingfuyouyu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.provider.Settings;

import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.FillCodeFragment;
import com.bravatro.xingfuyouyu.game.fragment.FragmentInviteMoney;
import com.bravatro.xingfuyouyu.game.fragment.HomeProfile;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserNoActionBar;
import com.bravatro.xingfuyouyu.support_tech.browser.js.JsBridgeData;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.ad.loader.VideoAdLoader;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the game page asks of the app through the bridge: videos, pages, shares and information. */
public class BridgeTest extends InGameTestSupport {
    private String send(String json) {
        return pageSends(home.webView, json);
    }

    /** WeChat is installed, as far as the package manager tells. */
    private void installWechat() {
        // Registers a package named com.tencent.mm with versionCode 2000 in the shadow package
        // manager, so installed-app checks find it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionCode = 2000;
        shadowOf(activity.getPackageManager()).installPackage(wechat);
    }

    /** The message the WeChat SDK handed to WeChat, read back from the started activity. */
    private Intent sentToWechat() {
        // A one-element array lets the lambda store what it finds, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitUntil("a message to WeChat", () -> {
            // Intents for other packages are taken off the queue and dropped, so each call moves
            // past everything started before it.
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void videoTaskIsWatchedThenReported() {
        send("{\"func\":\"callVideoTask\",\"params\":{\"taskId\":\"9\",\"taskType\":\"video\"}}");
        answered(home.webView, "success");
        // The watched video is reported as task 9 with its type, as the player's tasksDone shows.
        assertTrue(player.tasksDone.contains("9:video"));

        SdkAdLoader.noFill = true;
        // lastShowTime goes back to 0 before each later video, as tap does, so an earlier show
        // doesn't hold the next one back.
        VideoAdLoader.lastShowTime = 0;
        send("{\"func\":\"callVideoTask\",\"params\":{\"taskId\":\"10\",\"taskType\":\"video\"}}");
        answered(home.webView, "fail");

        SdkAdLoader.noFill = false;
        VideoAdLoader.lastShowTime = 0;
        send("{\"func\":\"callNativeVideo\",\"params\":{\"from\":\"game\"}}");
        answered(home.webView, "success");
    }

    @Test
    public void pagesOpenAndClose() {
        send("{\"func\":\"open-web\",\"params\":{\"url\":\"http://localhost:18765/h5/a.html\"}}");
        // The opened browser keeps the exact URL from the message.
        assertEquals("http://localhost:18765/h5/a.html", ((BrowserManor) top()).pageUrl);
        BrowserManor browser = (BrowserManor) top();
        // Each opened page has its own bridge, and closeCurPage, backLastPage and closeMall each
        // bring the home game back to the top.
        pageSends(browser.webView, "{\"func\":\"closeCurPage\"}");
        waitUntil("closed", () -> top() == home);

        send("{\"func\":\"open-web-no-actionbar\",\"params\":{\"url\":\"http://localhost:18765/h5/b.html\"}}");
        assertTrue(top() instanceof BrowserNoActionBar);
        pageSends(((BrowserManor) top()).webView, "{\"func\":\"backLastPage\"}");
        waitUntil("closed", () -> top() == home);

        send("{\"func\":\"goRecord\"}");
        assertTrue(((BrowserManor) top()).pageUrl.contains("record.html"));
        pageSends(((BrowserManor) top()).webView, "{\"func\":\"closeMall\"}");
        waitUntil("closed", () -> top() == home);
        send("{\"func\":\"goto_cash_record\"}");
        assertTrue(top() instanceof BrowserNoActionBar);
        // Pages without a bridge close message in this test are closed directly.
        top().close();

        send("{\"func\":\"goto_invokeCode\"}");
        waitUntil("fill code", () -> top() instanceof FillCodeFragment);
        top().close();
        send("{\"func\":\"showInviteProfit\"}");
        waitUntil("invite profit", () -> top() instanceof FragmentInviteMoney);
        top().close();
        send("{\"func\":\"showProfile\"}");
        waitUntil("profile", () -> top() instanceof HomeProfile);
    }

    @Test
    public void wechatLoginFromABrowserPageReloadsIt() {
        send("{\"func\":\"open-web\",\"params\":{\"url\":\"http://localhost:18765/h5/a.html\"}}");
        BrowserManor browser = (BrowserManor) top();
        pageSends(browser.webView, "{\"func\":\"wechatlogin\"}");
        waitUntil("login", () -> top() instanceof Login);
        // The reload count is taken before WeChat answers, so the check below sees exactly one
        // reload caused by the login.
        int reloads = page(browser.webView).getReloadInvocations();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-from-page");
        waitUntil("back to the page", () -> top() == browser);
        assertEquals(reloads + 1, page(browser.webView).getReloadInvocations());
    }

    @Test
    public void sharesReachWechatOrTheShareSheet() {
        installWechat();
        send("{\"func\":\"callNativeShare\"}");
        // The share goes out only after the share URL request; the 200 ms advance then lets the
        // message reach WeChat.
        waitUntil("shared", () -> server.requests.contains("shua-fish/invite/shareUrl"));
        advance(200);
        Intent chat = sentToWechat();
        // -1 is the default when the scene extra is missing, which no scene constant equals.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        send("{\"func\":\"callNativeShareMoments\",\"params\":{\"taskId\":\"3\"}}");
        answered(home.webView, "success");
        // The moments share with taskId 3 is reported to the server as task 3:share.
        assertTrue(player.tasksDone.contains("3:share"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWechat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        send("{\"func\":\"giveHelpShare\",\"params\":{\"url\":\"http://x/\",\"desc\":\"d\",\"title\":\"t\"}}");
        assertEquals(SendMessageToWX.Req.WXSceneSession, sentToWechat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        send("{\"func\":\"callShareChannel\",\"params\":{\"channel\":\"qq\"}}");
        waitUntil("share sheet", () -> {
            Intent next = shadowOf(activity.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction());
        });
        advance(500);
        // Empties the recorded intents, so the check after fax sees only what that message starts.
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
            // what the shares before started
        }
        send("{\"func\":\"callShareChannel\",\"params\":{\"channel\":\"fax\"}}");
        advance(500);
        // An unknown channel starts nothing within 500 ms of looper time.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void userInfoAndImproveInstall() {
        String info = send("{\"func\":\"getUserInfo\"}");
        // The user information arrives as a quoted JSON string inside the script, so the name
        // Stored set by storeWechatUser appears with escaped quotes.
        assertTrue(info, info.contains("\\\"name\\\":\\\"Stored\\\""));
        // hasImproveInstall answers with the text false.
        assertTrue(send("{\"func\":\"hasImproveInstall\"}").endsWith(",\"false\")"));
    }

    @Test
    public void signToggleAddsThenRemovesTheDailyReminder() {
        // The test's CalendarProvider is registered under the calendar authority, so events the
        // app writes land in calendar.events.
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The first toggle answers true and adds one event; the same message again answers false
        // and removes it.
        assertTrue(send("{\"func\":\"openSign\",\"params\":{\"taskId\":\"1\"}}").endsWith(",\"true\")"));
        assertEquals(1, calendar.events.size());
        assertTrue(send("{\"func\":\"openSign\",\"params\":{\"taskId\":\"1\"}}").endsWith(",\"false\")"));
        assertEquals(0, calendar.events.size());
    }

    @Test
    public void signAddsTheReminderOnceTheUserAllowsTheCalendarInSettings() {
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        send("{\"func\":\"openSign\",\"params\":{\"taskId\":\"1\"}}");
        // The user has refused the calendar for good: the request is refused at once.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Delivers a denial of both calendar permissions for the recorded request back through the
        // activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        advance(100);
        // The denial leads the app to start the app details settings page for a result, as
        // PermissionHelper.openSettings does.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // There the user allows it, and comes back.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Returns RESULT_CANCELED; PermissionHelper reads only the permissions' state on return,
        // so the grant made just above is what counts.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        answered(home.webView, "true");
        assertEquals(1, calendar.events.size());
    }

    @Test
    public void luckyWheelFetchesItsDataThenStopsAtTheHiddenColours() {
        // The wheel's colours are hidden in this source (Color.parseColor("")): building the
        // wheel with the data the server sent fails there.
        List<Throwable> stops = new ArrayList<>();
        // Errors that RxJava can't deliver to a subscriber go into stops instead of the default
        // handler; the finally block restores the default for later tests.
        RxJavaPlugins.setErrorHandler(stops::add);
        try {
            send("{\"func\":\"showLucky\"}");
            // Waits for the first such error, which comes after the app has requested the
            // turntable data.
            waitUntil("the wheel", () -> !stops.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertTrue(server.requests.contains("shua-fish/turntable/data"));
        Throwable stop = stops.get(0);
        StringBuilder trace = new StringBuilder();
        // Joins the stack frames of the error and of each cause, so the asserted calls are found
        // wherever they sit in the chain.
        for (Throwable t = stop; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) trace.append(element).append('\n');
        }
        assertTrue(trace.toString(), trace.toString().contains("android.graphics.Color.parseColor"));
        assertTrue(trace.toString().contains("app.overlay.LuckyWheelOverlay.<init>"));
    }

    @Test
    public void badMessagesAreIgnored() {
        // Malformed JSON gives data with a null func; parse does not throw.
        assertNull(JsBridgeData.parse("{not json").func);
        int pages = activity.getNavigator().size();
        // A non-numeric type and a faultEvent without params must open no page and never reach the
        // fault endpoint.
        send("{\"func\":\"productEvent\",\"params\":{\"type\":\"x\"}}");
        send("{\"func\":\"faultEvent\"}");
        assertEquals(pages, activity.getNavigator().size());
        assertFalse(server.requests.contains("shua-fish/fish/fault/fix"));
    }
}
