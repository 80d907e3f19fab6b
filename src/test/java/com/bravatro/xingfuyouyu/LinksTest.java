package com.bravatro.xingfuyouyu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.android.base.jsbridge.BridgeWebView;
import com.bravatro.xingfuyouyu.controller.homes.HomeTask;
import com.bravatro.xingfuyouyu.controller.task.BrowserReadTask;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.FragmentInviteMoney;
import com.bravatro.xingfuyouyu.game.fragment.HomeProfile;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserNoActionBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.home.deeplink.DeepLinkRouter;
import core.wall.sdk.TaskWall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ne:// links the pages follow. */
public class LinksTest extends InGameTestSupport {
    /**
     * The interception result is captured before advancing, and advance(100) lets the navigation
     * that the link posted actually run.
     */
    private static boolean follow(BridgeWebView webView, String url) {
        boolean intercepted = page(webView).getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) webView.getView(), url);
        advance(100);
        return intercepted;
    }

    private String openedUrl() {
        // Valid only while a BrowserManor or one of its subclasses is on top, since otherwise the
        // cast throws.
        return ((BrowserManor) top()).pageUrl;
    }

    private HomeTask openTasks() {
        // The tab_task link switches to the tasks tab, and its fragment is returned once it is on
        // top.
        follow(home.webView, "ne://tab_task");
        waitUntil("tasks", () -> top() instanceof HomeTask);
        return (HomeTask) top();
    }

    @Test
    public void tabsAndPages() {
        // tab_me is taken and opens profile. The tab_lucky link after it returns to the same home
        // instance rather than a new one.
        assertTrue(follow(home.webView, "ne://tab_me"));
        waitUntil("profile", () -> top() instanceof HomeProfile);
        follow(home.webView, "ne://tab_lucky");
        waitUntil("home", () -> top() == home);
        follow(home.webView, "ne://go-mine");
        waitUntil("profile", () -> top() instanceof HomeProfile);
        top().close();
        follow(home.webView, "ne://go-invite-profit");
        waitUntil("invite profit", () -> top() instanceof FragmentInviteMoney);
        top().close();
        // Each pair is a link and a fragment that the URL opened by the no-action-bar browser must
        // contain. For go-sale, the guide=true parameter is carried into the page URL as
        // &guide=true.
        String[][] pages = {{"ne://go-rank", "rank.html"}, {"ne://go-sign", "punchCard.html"}, {"ne://go-withdraw", "mall.html"},
                {"ne://go-exchange-record", "exRecord.html"}, {"ne://go-sale?guide=true", "&guide=true"}};
        for (String[] link : pages) {
            follow(home.webView, link[0]);
            waitUntil(link[0], () -> top() instanceof BrowserNoActionBar);
            assertTrue(openedUrl(), openedUrl().contains(link[1]));
            top().close();
            waitUntil("home", () -> top() == home);
        }
        // The target's own escapes stay as the page sent them.
        follow(home.webView, "ne://open-web?url=http%3A%2F%2Flocalhost%3A18765%2Fh5%2Fx.html%3Fq%3Da%2520b");
        // open-web opens a plain BrowserManor, so the no-action-bar subclass must be excluded to
        // tell the two links apart.
        waitUntil("web", () -> top() instanceof BrowserManor && !(top() instanceof BrowserNoActionBar));
        assertTrue(openedUrl(), openedUrl().startsWith("http://localhost:18765/h5/x.html?q=a%20b"));
        top().close();
        // Without a url parameter, open-web is not taken.
        assertFalse(follow(home.webView, "ne://open-web"));
        follow(home.webView, "ne://open-web-no-actionbar?url=inviteMall.html");
        waitUntil("web", () -> top() instanceof BrowserNoActionBar);
        // A relative url is resolved against the h5 base on localhost:18765.
        assertTrue(openedUrl(), openedUrl().startsWith("http://localhost:18765/h5/inviteMall.html"));
        top().close();
        assertFalse(follow(home.webView, "ne://no-such-link"));
        follow(home.webView, "ne://login");
        waitUntil("login", () -> top() instanceof Login);
        assertEquals(1, activity.getNavigator().size());
    }

    private void enterInviteCode(String code) {
        // The link opens a dialog whose content view is the code input. The code is typed into it,
        // the positive button is pressed, and the scheduler is advanced so the bind request goes
        // out.
        follow(home.webView, "ne://invite-code");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
    }

    @Test
    public void inviteCodeDialogBindsTheCodeOnce() {
        enterInviteCode("9001");
        // The first code binds and sets masterId on the server. The second is refused with the
        // server's "already bound" message as a toast, and masterId keeps the first code.
        waitUntil("bound", () -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9001", player.masterId);
        enterInviteCode("9002");
        waitUntil("refused", () -> "already bound".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9001", player.masterId);
    }

    @Test
    public void addressFormLoadsValidatesSavesAndCloses() {
        follow(home.webView, "ne://goto-address");
        // The form opens once its address fetch has reached the server. The extra advance lets the
        // answer reach the overlay.
        waitUntil("form", () -> server.requests.contains("shua-fish/get/user/address"));
        advance(100);
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_city, R.id.et_county, R.id.et_detail};
        String[] toasts = {"请填写收件人名字", "请填写手机号", "请填写市", "请填写县/区", "请输入详细地址，具体到街道门牌"};
        // Each pass taps submit with field i still empty, checks the toast for that field, then
        // fills it with "v" + i. So the fields are checked in this order and only the first empty
        // one is reported. For example, on pass 0 the name is empty, its toast shows, and the name
        // becomes "v0".
        for (int i = 0; i < fields.length; i++) {
            tap(overlayView(R.id.btn_submit));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) overlayView(fields[i])).setText("v" + i);
        }
        // With all five fields filled, the form is sent and the server stores the name "v0".
        tap(overlayView(R.id.btn_submit));
        waitUntil("saved", () -> "地址提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("v0", player.address.get("name"));
        waitUntil("closed", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Once saved, the form opens filled and read-only.
        follow(home.webView, "ne://goto-address");
        waitUntil("filled", () -> "v0".equals(((EditText) overlayView(R.id.et_name)).getText().toString()));
        assertFalse(overlayView(R.id.et_name).isEnabled());
    }

    @Test
    public void taskPageLinks() {
        HomeTask tasks = openTasks();
        follow(tasks.webView, "ne://notification_task");
        // The notification task asks for confirmation before opening the app's notification
        // settings. pendingNotificationCheck marks that the setting is to be checked on return.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(tasks.pendingNotificationCheck);

        // The battery task opens the settings screen with no confirmation dialog.
        follow(tasks.webView, "ne://battery_task");
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(tasks.pendingBatteryCheck);

        follow(tasks.webView, "ne://setting-whitelist?taskId=4");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // After opening the app details screen for task 4, the app reports it to the server's
        // systemMessage endpoint.
        waitUntil("reported", () -> server.requests.contains("walk/task/open/systemMessage"));

        // check_app_task without a taskId is not taken.
        assertFalse(follow(tasks.webView, "ne://check_app_task"));
        follow(tasks.webView, "ne://check_app_task?taskId=12");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        // The task id is kept until the user comes back from the other app.
        assertEquals(12, tasks.pendingCheckAppTaskId);
        // Back from the other app: the task is checked and the list reloads.
        controller.pause().resume();
        // The server records a finished task as "id:finish".
        waitUntil("checked", () -> player.tasksDone.contains("12:finish"));

        // A reward video link completes its task on the server without any other page opening.
        follow(tasks.webView, "ne://reward_video?taskId=21&isDiamond=1");
        waitUntil("video task", () -> player.tasksDone.contains("21:finish"));
    }

    @Test
    public void taskWallLinks() {
        follow(home.webView, "ne://open60sTasks?url=http%3A%2F%2Flocalhost%3A18765%2Fh5%2Fwall.html");
        // The url parameter is decoded once, and an activity is started to view it.
        assertEquals("http://localhost:18765/h5/wall.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // A stray % in the link is mended, not a crash of the home page.
        assertTrue(follow(home.webView, "ne://open60sTasks?url=http%3A%2F%2Flocalhost%3A18765%2Fh5%2Fwall.html%3Fp%3D100%"));
        // The stray % is kept literally at the end of the decoded URL.
        assertEquals("http://localhost:18765/h5/wall.html?p=100%", shadowOf(activity).getNextStartedActivity().getDataString());
        // hasImproveInstall is answered through evaluated JavaScript, which pageSends returns. Its
        // last argument is "false" until the openImproveInstall link is followed, and "true" after
        // it.
        assertTrue(pageSends(home.webView, "{\"func\":\"hasImproveInstall\"}").endsWith(",\"false\")"));
        follow(home.webView, "ne://openImproveInstall");
        assertTrue(pageSends(home.webView, "{\"func\":\"hasImproveInstall\"}").endsWith(",\"true\")"));
        // Following the 60s link starts the task wall under the name "60s".
        assertTrue(TaskWall.getInstance().started.contains("60s"));
    }

    @Test
    public void readTaskOpensTheReadingPageOrTheVideo() {
        // With url=chuanshanjia and type=-1, the link leads to the video task, which finishes task
        // 31 on the server.
        follow(home.webView, "ne://read_task?url=chuanshanjia&inner=1&time=30&taskId=31&jumpTimes=0&type=-1");
        waitUntil("video task", () -> player.tasksDone.contains("31:finish"));
        // A web url opens BrowserReadTask, which holds the type as taskText and the url decoded
        // once.
        assertTrue(follow(home.webView, "ne://read_task?url=http%3A%2F%2Flocalhost%3A18765%2Fh5%2Fnews.html%3Fq%3Da%2520b&inner=1&time=5&taskId=32&jumpTimes=0&waterMin=1&waterMax=2&type=-1"));
        waitUntil("reading", () -> top() instanceof BrowserReadTask);
        assertEquals("-1", ((BrowserReadTask) top()).taskText);
        assertEquals("http://localhost:18765/h5/news.html?q=a%20b", ((BrowserReadTask) top()).pageUrl);
        // Left before its countdown ends, the task earns nothing later.
        top().close();
        waitUntil("left", () -> top() == home);
        // Scheduler time moves past the 5-second countdown, then a real second passes so that any
        // late report could reach the server before the check.
        advance(6000);
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > end);
        assertFalse(player.tasksDone.contains("32:finish"));
        // Missing parameters: the link is not taken.
        assertFalse(follow(home.webView, "ne://read_task?url=x&inner=1"));
        // Unlike the accepted reading link above, this one lacks waterMin and waterMax, and it is
        // refused.
        assertFalse(follow(home.webView, "ne://read_task?url=x&inner=1&time=5&taskId=34&jumpTimes=0&type=-1"));
        // Without a type, the link is taken and opens nothing.
        assertTrue(follow(home.webView, "ne://read_task?url=x&inner=1&time=5&taskId=33&jumpTimes=0"));
        assertTrue(top() == home);
    }

    @Test
    public void linkParametersAreDecodedAndBadEscapesMended() {
        HashMap<String, String> params = new HashMap<>();
        // The query is cut from the link, and its parameters are percent-decoded into the map.
        // "100%" is kept as it stands, and "x", which has no '=', is dropped.
        assertEquals("ne://open-web", DeepLinkRouter.stripQuery("ne://open-web?url=a%20b&n=1&bad=100%&x", params));
        assertEquals("a b", params.get("url"));
        assertEquals("1", params.get("n"));
        assertEquals("100%", params.get("bad"));
        assertFalse(params.containsKey("x"));
    }
}
