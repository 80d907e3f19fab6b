/*
 * Checks each overlay that the home game's page opens through the bridge. A JSON message is sent,
 * views are found in the latest dialog, and taps act as the user. The result shows up as the
 * bridge's answer to the page, as a dialog opening or closing, or as a change to the server's
 * player record. Within one test the sends run in order, and each send is read against the dialog
 * it has just opened.
 */
package com.bravatro.xingfuyouyu;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltezo.adsdkgroup.loader.SdkAdLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The overlays the game page asks for through the bridge, and what the page hears back. */
public class BridgeOverlayTest extends InGameTestSupport {
    private void send(String func, String params) {
        // params is spliced in raw, so callers pass already-quoted pairs. send("surprise", "")
        // gives {"func":"surprise","params":{}}.
        pageSends(home.webView, "{\"func\":\"" + func + "\",\"params\":{" + params + "}}");
    }

    private boolean overlayShowing() {
        // Looks only at the latest dialog; an older one that is still open is not seen.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void productionProducesWhenGoldIsEnough() {
        // The title shows the gold param, 80, and the tap on image_eight records produce:3 for the
        // player.
        send("productEvent", "\"type\":\"3\",\"hasGold\":\"100\",\"gold\":\"80\",\"guide\":\"false\"");
        assertEquals("80", ((TextView) overlayView(R.id.title_text)).getText().toString());
        tap(overlayView(R.id.image_eight));
        answered(home.webView, "success");
        assertTrue(player.tasksDone.contains("produce:3"));
    }

    @Test
    public void faultIsFixedAfterAVideoAndFailsWithoutOne() {
        send("faultEvent", "\"id\":\"5\"");
        tap(overlayView(R.id.btn_use));
        // The server record is awaited first, and only then the answer, since the video has to
        // finish before the report.
        waitUntil("fixed", () -> player.tasksDone.contains("fault/fix:5"));
        answered(home.webView, "success");

        // With SdkAdLoader.noFill true the same flow answers fail, and fault 6 never reaches the
        // player's tasks.
        SdkAdLoader.noFill = true;
        send("faultEvent", "\"id\":\"6\"");
        tap(overlayView(R.id.btn_use));
        answered(home.webView, "fail");
        assertFalse(player.tasksDone.contains("fault/fix:6"));
    }

    @Test
    public void accelerationAfterAVideo() {
        send("acceleratorNotEnough", "\"lave\":\"60\",\"reduce\":\"10\",\"count\":\"1\",\"fishId\":\"2\"");
        tap(overlayView(R.id.btn_use));
        waitUntil("speeded", () -> player.tasksDone.contains("speed/video:2"));
        answered(home.webView, "success");
        // For accelerateAll the test checks only that an overlay opens.
        send("accelerateAll", "\"lave\":\"60\",\"reduce\":\"10\"");
        assertTrue(overlayShowing());
    }

    @Test
    public void rewardOverlaysReportTheirVideoReward() {
        send("surprise", "");
        tap(overlayView(R.id.image_sixth));
        answered(home.webView, "success");
        // Ad-free, the reward comes at once and the overlay closes.
        auditMode(true);
        try {
            send("surprise", "");
            tap(overlayView(R.id.image_sixth));
            assertFalse(overlayShowing());
        } finally {
            auditMode(false);
        }

        send("goldNotEnough", "");
        tap(overlayView(R.id.action_image));
        answered(home.webView, "success");

        send("fishNetNotEnough", "");
        assertTrue(overlayShowing());

        send("commonReward", "\"type\":\"1\",\"count\":\"30\",\"fishId\":\"2\"");
        assertEquals(R.id.image_third, overlayView(R.id.image_third).getId());
        tap(overlayView(R.id.image_third));
        // The commonReward overlay closes on the tap without an answer being checked.
        assertFalse(overlayShowing());
    }

    @Test
    public void shellAndSubmarineClaimFromTheServer() {
        send("shellReward", "");
        tap(overlayView(R.id.image_fifth));
        // Gold goes from 100 after the shell claim to 300 after the submarine claim, so the second
        // claim must add 200 to the same player.
        waitUntil("box claimed", () -> player.gold == 100);
        answered(home.webView, "success");
        send("submarineReward", "");
        tap(overlayView(R.id.image_fifth));
        waitUntil("plane claimed", () -> player.gold == 300);
    }

    @Test
    public void rankOverlaysReportWhenClosed() {
        send("rankReward", "\"rank\":\"2\",\"sunshineCount\":\"5\",\"flowerId\":\"1\",\"flowerCount\":\"3\"");
        tap(overlayView(R.id.iv_close));
        answered(home.webView, "success");
        send("rankRegret", "\"rank\":\"20\",\"exp\":\"7\"");
        tap(overlayView(R.id.iv_close));
        answered(home.webView, "success");
    }

    @Test
    public void discountInviteAndTipsOverlays() {
        send("discountExchange", "\"amount\":\"10\",\"friends\":\"2\",\"feeRate\":\"5\",\"need\":\"3\"");
        assertTrue(overlayShowing());
        tap(overlayView(R.id.btn_share));
        // server.requests holds the paths the app has called, so this waits for the share URL
        // request.
        waitUntil("share url", () -> server.requests.contains("shua-fish/invite/shareUrl"));
        assertTrue(overlayShowing());
        tap(overlayView(R.id.btn_close));
        assertFalse(overlayShowing());

        send("enforceInvite", "\"target\":\"5\",\"current\":\"2\"");
        ProgressBar progress = (ProgressBar) overlayView(R.id.progress_bar);
        // The bar's maximum comes from target (5) and its progress from current (2).
        assertEquals(5, progress.getMax());
        assertEquals(2, progress.getProgress());
        // Clearing makes sure the wait below sees the invite tap's own request, not the one from
        // the earlier share button.
        server.requests.clear();
        tap(overlayView(R.id.invite_button));
        waitUntil("invite shared", () -> server.requests.contains("shua-fish/invite/shareUrl"));
        assertFalse(overlayShowing());

        send("treasureRewardTwo", "\"goldCount\":\"10\",\"koiCount\":\"2\"");
        assertTrue(overlayShowing());
        send("tipsExchanged", "");
        assertTrue(((TextView) overlayView(R.id.tv_content)).getText().length() > 0);
    }

    @Test
    public void withdrawIsRefusedWithTipsThenGranted() {
        send("showWithdraw", "\"id\":\"1\"");
        // The tips dialog appears only after the server replies, so the test waits for a showing
        // dialog that has tv_content.
        waitUntil("tips", () -> overlayShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("not enough gold", ((TextView) overlayView(R.id.tv_content)).getText().toString());
        // With 100 gold the same withdrawal succeeds and takes the balance down to 0.
        player.gold = 100;
        send("showWithdraw", "\"id\":\"1\"");
        answered(home.webView, "success");
        assertEquals(0, player.gold);
    }
}
