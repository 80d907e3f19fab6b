/*
 * Base for Robolectric tests that launch MainActivity against one GameServer per test class,
 * started before the class and stopped after it. Before each test it resets the static state that
 * would otherwise carry over between tests. After each test it destroys the activity, drains
 * pending main-looper work, stops the schedulers and clears the analytics events. The helpers act
 * as the user, the page or WeChat would: launch, tap, send bridge messages, deliver a sign-in
 * answer. Waits poll in real time while advancing the paused main looper, because network work
 * runs on other threads.
 */
package com.bravatro.xingfuyouyu;

import android.os.Looper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.base.controller.BaseFragment;
import com.android.base.jsbridge.BridgeWebView;
import com.android.base.helper.Pref;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.wxapi.WXEntryActivity;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.ad.loader.VideoAdLoader;
import app.client.core.wechat.WxAuthHelper;
import app.framework.base.info.AppInfo;
import app.runtime.ClickThrottle;
import core.wall.sdk.TaskWall;
import io.reactivex.schedulers.Schedulers;
import sdk.ad.AdSdkManager;

import stub.server.GameServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as Android does, against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Static, so every test in a class sees the same server and its recorded players and requests.
     */
    protected static GameServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Before
    public void resetWorld() {
        // These statics live as long as the JVM, so each test starts from the same values; tap
        // later sets lastCheckMs and lastShowTime back to these same values.
        TaskWall.getInstance().started.clear();
        Schedulers.start();
        server.reset();
        SdkAdLoader.noFill = false;
        SdkAdLoader.adPages.clear();
        VideoAdLoader.lastShowTime = 0;
        ClickThrottle.lastCheckMs = -1;
    }

    /** Requests still under way belong to the test that made them: they end with it. */
    @After
    public void endRequests() {
        // Runs only when a test launched the app and did not already destroy the activity; the
        // null check on controller comes first, so activity is never read when it is null.
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
        // For 300 ms of real time the looper is advanced 50 ms per round with a 10 ms sleep
        // between rounds, at most about 30 rounds. Results that other threads post during teardown
        // therefore run here, not in the next test.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            advance(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The schedulers are stopped only after the drain; resetWorld starts them again for the
        // next test.
        Schedulers.shutdown();
        SensorsDataAPI analytics = SensorsDataAPI.sharedInstance();
        // Clears the events while holding the analytics instance's monitor, so the clear can't
        // interleave with other code that holds the same lock.
        synchronized (analytics) {
            analytics.events.clear();
        }
        // The process ends with the test: the next app start sets the ad SDK up again.
        AdSdkManager.getInstance().setUserProperty(null);
    }

    /** Launches the app and waits for the given page to be on top. */
    protected MainActivity launch() {
        // Returns as soon as setup() has taken the activity through create, start and resume.
        // Waiting for a particular page is left to waitUntil, as openHome does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected BaseFragment top() {
        // The page on top of the activity's navigator, which most assertions compare against.
        return activity.getNavigator().top();
    }

    /** Lets time pass on the main thread, and the network run, until the condition holds (ten seconds at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The ten seconds are real time. Each round idles 50 ms of looper time, checks the
        // condition, then sleeps 10 ms so other threads can post. The condition is checked before
        // the deadline, so it still passes if it becomes true in the last round; otherwise the
        // assertion fails, naming what.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            advance(50);
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper's delayed work up to the given time. */
    protected static void advance(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Launches the app for a signed-in user and waits for the home game. */
    protected HomeGame openHome() {
        // The user is stored before launching, so the app starts already signed in.
        storeWechatUser();
        launch();
        waitUntil("home", () -> top() instanceof HomeGame);
        return (HomeGame) top();
    }

    /** The system web view inside the X5 view, which Robolectric records. */
    protected static ShadowWebView page(BridgeWebView webView) {
        // The cast holds only when getView returns a system WebView; the shadow then gives access
        // to the page's reloads and evaluated scripts.
        return shadowOf((WebView) webView.getView());
    }

    /** Plays the page: sends the bridge a message and returns what the bridge last ran in the page. */
    protected static String pageSends(BridgeWebView webView, String json) {
        page(webView).getLastEvaluatedJavascript();
        webView.send(json, "cb");
        // Only 100 ms of looper time pass, so an answer that needs the network may not be there
        // yet; answered waits for those.
        advance(100);
        return page(webView).getLastEvaluatedJavascript();
    }

    /** Turns the audit gate in the app's settings on or off. */
    protected static void auditMode(boolean on) {
        try {
            // Reaches the private settings field through reflection and stores auditMode as the
            // text "true" or "false". resetWorld never undoes it, so callers set it back
            // themselves, as BridgeOverlayTest does in a finally block.
            java.lang.reflect.Field settings = AppInfo.class.getDeclaredField("settings");
            settings.setAccessible(true);
            ((java.util.Properties) settings.get(AppInfo.get())).setProperty("auditMode", String.valueOf(on));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the app's manifest asks for the permission. */
    protected static boolean declares(String permission) {
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Reads the requested permissions from the package info of the running test
            // application.
            String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap, after a pause long enough that no click throttle holds it back. */
    protected static void tap(View view) {
        // Both values go back to their reset state, so a tap made within the same looper time as
        // an earlier one is not held back.
        ClickThrottle.lastCheckMs = -1;
        VideoAdLoader.lastShowTime = 0;
        // performClick returns true only when a click listener ran, so a view nobody handles fails
        // here.
        assertTrue("tapped view is not clickable", view.performClick());
        advance(100);
    }

    /** The overlay on top, and one of its views. */
    protected static View overlayView(int id) {
        // Only the latest dialog is checked: it must be showing, and the view is looked up by id
        // inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no overlay is showing", dialog != null && dialog.isShowing());
        View view = dialog.findViewById(id);
        assertNotNull("overlay lacks view " + id, view);
        return view;
    }

    /** Waits for the bridge to answer the page with the given word. */
    protected static void answered(BridgeWebView webView, String word) {
        // For word "success" the page's last script must end in ,"success"). String.valueOf turns
        // no script yet into "null", which never matches, so the wait keeps going.
        waitUntil("answer " + word, () -> String.valueOf(page(webView).getLastEvaluatedJavascript()).endsWith(",\"" + word + "\")"));
    }

    /** WeChat answers the sign-in request: its answer reaches WXEntryActivity as WeChat sends it. */
    protected void wechatAnswers(int errCode, String code) {
        // The response carries the test's errCode and code together with WxAuthHelper.authState,
        // so it answers the request the app made.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = WxAuthHelper.authState;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // Robolectric records the started intent rather than running the target, so the intent has
        // to be read back below.
        assertTrue(MMessageActV2.send(activity, args));
        Intent answer;
        // Skips other recorded intents until it finds the one for WXEntryActivity; the queue
        // running out fails the test.
        do {
            answer = shadowOf(activity).getNextStartedActivity();
            assertNotNull("WeChat's answer was not sent", answer);
        } while (answer.getComponent() == null || !WXEntryActivity.class.getName().equals(answer.getComponent().getClassName()));
        // WeChat marks the intents it sends with its token.
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Only onCreate runs on the answer intent, then 100 ms of looper time let it finish
        // posting its work.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        advance(100);
    }

    /** A user the server knows, stored as the app stores one after a WeChat login. */
    protected static String storeWechatUser() {
        // The same player is registered with the server under its access key and saved through
        // App.user(). isAgreed is set true before the launch.
        GameServer.Player player = new GameServer.Player();
        player.userId = "4258";
        player.accessKey = "key-4258";
        player.anonymous = false;
        player.nickName = "Stored";
        server.players.put(player.accessKey, player);
        App.user().setAccessKey(player.accessKey);
        App.user().setUserId(player.userId);
        App.user().setWechatCode("code-4258");
        App.user().setAnonymous(false);
        App.user().setNickName(player.nickName);
        App.user().save();
        Pref.edit().putBoolean("isAgreed", true).apply();
        return player.accessKey;
    }
}
