/*
 * Robolectric tests of the home page. Each opens the home fragment through openHome, then reads
 * the bridge web view's shadow: the last loaded URL, the last evaluated JavaScript, its web view
 * client and its download listener. Some tests also drive the page by sending bridge messages with
 * pageSends. Server state such as latestVersion must be set before openHome, because the startup
 * checks run while home opens.
 */
package com.bravatro.xingfuyouyu;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.game.fragment.HomeProfile;
import com.bravatro.xingfuyouyu.controller.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page: the H5 game in the bridge web view. */
public class HomeGameTest extends AppTestSupport {

    @Test
    public void loadsTheGameWithTheCommonParametersAndDropsTheLoadingViewWhenLoaded() {
        HomeGame home = openHome();
        String url = page(home.webView).getLastLoadedUrl();
        // The game is loaded from bundled assets, with the common parameters in the query string.
        // accessKey is the stored user's key-4258, and pkg is the application id.
        assertTrue(url, url.startsWith("file:////android_asset/web-mobile/index.html?"));
        assertTrue(url, url.contains("accessKey=key-4258"));
        assertTrue(url, url.contains("pkg=com.bravatro.xingfuyouyu"));
        assertNotNull(home.loadingView);
        // Only the page's pageLoaded message removes the loading view. Until then both the field
        // and the view in the layout are present.
        pageSends(home.webView, "{\"func\":\"pageLoaded\"}");
        assertNull(home.loadingView);
        assertNull(home.getView().findViewById(R.id.loadingView));
    }

    @Test
    public void checksVersionAndShowsTheResidentNotification() {
        // This is set before opening so that the startup version check sees a newer version and
        // shows the update dialog.
        server.latestVersion = "1.0.1";
        openHome();
        waitUntil("update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The resident notification is expected to be posted under id 12 once home has opened.
        assertNotNull(shadowOf(notifications).getNotification(12));
        assertTrue(declares(android.Manifest.permission.POST_NOTIFICATIONS));
    }

    @Test
    public void tellsThePageWhenItLeavesAndReturns() {
        HomeGame home = openHome();
        MainActivity.open(HomeProfile.newInstance());
        waitUntil("profile", () -> top() instanceof HomeProfile);
        // Putting another page over home evaluates webLeave in the game. Closing it back to home
        // evaluates webReload.
        assertTrue(page(home.webView).getLastEvaluatedJavascript().contains("webLeave"));
        top().close();
        waitUntil("home again", () -> top() == home);
        assertTrue(page(home.webView).getLastEvaluatedJavascript().contains("webReload"));
    }

    @Test
    public void otherSchemesGoToAnotherAppAndApksDownload() {
        HomeGame home = openHome();
        ShadowWebView shadow = page(home.webView);
        // A true result means the client took the non-http scheme itself and started an activity
        // with that URL as its data.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading((WebView) home.webView.getView(), "weixin://dl/business"));
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("weixin://dl/business", started.getDataString());

        // A download with the APK mime type queues exactly one DownloadManager request.
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/game.apk", "", "", "application/vnd.android.package-archive", 1);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
