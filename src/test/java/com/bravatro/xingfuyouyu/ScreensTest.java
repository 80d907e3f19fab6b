/*
 * Drives the app's native pages the way a user reaches them from the game, checking what each page
 * shows and where each tap leads. Pages open either through MainActivity.open or through messages
 * and navigations from the game's web view. Every step waits with waitUntil on top(), the page at
 * the top of the navigator, because loads and transitions finish asynchronously. The stub
 * GameServer answers the network: tests seed its player, apprentices and records directly and read
 * its request log. The SmartRefreshLayout helpers at the end pull a list only after it has settled
 * back to RefreshState.None.
 */
package com.bravatro.xingfuyouyu;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.controller.homes.HomeTask;
import com.bravatro.xingfuyouyu.controller.task.BrowserReadTask;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.databinding.FragmentRecyclerBinding;
import com.bravatro.xingfuyouyu.game.fragment.AboutFragment;
import com.bravatro.xingfuyouyu.game.fragment.FillCodeFragment;
import com.bravatro.xingfuyouyu.game.fragment.FragmentFriendFirst;
import com.bravatro.xingfuyouyu.game.fragment.FragmentFriends;
import com.bravatro.xingfuyouyu.game.fragment.FragmentInviteMoney;
import com.bravatro.xingfuyouyu.game.fragment.FragmentProfitDetail;
import com.bravatro.xingfuyouyu.game.fragment.FragmentRuler;
import com.bravatro.xingfuyouyu.game.fragment.FragmentUnregistered;
import com.bravatro.xingfuyouyu.game.fragment.HomeProfile;
import com.bravatro.xingfuyouyu.game.fragment.SettingFragment;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserNoActionBar;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.CAdData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import app.framework.base.net.ApiHosts;

import stub.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The native pages, as the user reaches them from the game. */
public class ScreensTest extends InGameTestSupport {
    /**
     * Returns whatever is on top, cast to type, after the wait has seen an instance of that type
     * there.
     */
    private <T extends BaseFragment> T open(BaseFragment page, Class<T> type) {
        MainActivity.open(page);
        waitUntil(type.getSimpleName(), () -> type.isInstance(top()));
        return type.cast(top());
    }

    /**
     * Looks the id up only in the top page's view tree, so the id must belong to the page
     * currently on top.
     */
    private void tapId(int id) {
        tap(top().getView().findViewById(id));
    }

    /**
     * Reads the text of the first item of the primary clip. It fails if nothing has been copied
     * yet, so call it only after a tap that copies.
     */
    private String clipboard() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Closes whatever is on top and waits for page to come back, so it assumes exactly one page
     * sits above page.
     */
    private void backTo(BaseFragment page) {
        top().close();
        waitUntil("back", () -> top() == page);
    }

    @Test
    public void profileShowsTheAccountAndItsActions() {
        HomeProfile profile = open(HomeProfile.newInstance(), HomeProfile.class);
        // The nickname comes from the stored account, so this waits until the account has reached
        // the binding.
        waitUntil("account", () -> "Stored".equals(profile.binding.nickName.getText().toString()));
        assertEquals(View.VISIBLE, profile.binding.inviteShow.getVisibility());
        // Keeps the first card ad so that the later check can tell that showing the page again
        // swapped it for a new one.
        waitUntil("card ad", () -> profile.popup.adData != null);
        CAdData firstAd = profile.popup.adData;
        tapId(R.id.copy);
        // Copying puts the player's own invite code on the clipboard and shows a confirming toast.
        assertEquals("4258", clipboard());
        assertEquals("已复制我的邀请码", ShadowToast.getTextOfLatestToast());
        tapId(R.id.fill_code);
        waitUntil("fill code", () -> top() instanceof FillCodeFragment);
        backTo(profile);
        // Shown again, the page loads a new card ad and releases the one it had.
        waitUntil("new card ad", () -> profile.popup.adData != null && profile.popup.adData != firstAd);
        // Once the page has released the first ad, its entity is null.
        assertNull(firstAd.getAdEntity());
        tapId(R.id.invite_show);
        // The invite button only asks the server for a share link, so the test checks the request
        // path in the server's log.
        waitUntil("share url asked", () -> server.requests.contains("shua-fish/invite/shareUrl"));
        tapId(R.id.setting);
        waitUntil("settings", () -> top() instanceof SettingFragment);
    }

    @Test
    public void settingsRows() {
        SettingFragment settings = open(SettingFragment.newInstance(), SettingFragment.class);
        // The version is read right after opening, so the page must fill it in during setup, not
        // after a network answer.
        assertEquals("1.0.0", settings.binding.version.getText().toString());
        tapId(R.id.my_service);
        assertEquals(com.bravatro.xingfuyouyu.application.App.office.getQqCode(), clipboard());
        tapId(R.id.version);
        // The version check answers asynchronously, so the test waits for the up-to-date toast.
        waitUntil("version checked", () -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // Each pair is a row id and the file name that the opened browser page's URL must contain.
        String[][] pages = {{"protocol_user", "agreement.html"}, {"protocol_privacy", "privacy.html"}};
        tapId(R.id.protocol_user);
        waitUntil("agreement", () -> top() instanceof BrowserManor);
        assertTrue(((BrowserManor) top()).pageUrl.contains(pages[0][1]));
        backTo(settings);
        tapId(R.id.protocol_privacy);
        waitUntil("privacy", () -> top() instanceof BrowserManor);
        assertTrue(((BrowserManor) top()).pageUrl.contains(pages[1][1]));
        backTo(settings);
        tapId(R.id.version_detail);
        waitUntil("about", () -> top() instanceof AboutFragment);
        backTo(settings);
        tapId(R.id.unregistered);
        waitUntil("removal", () -> top() instanceof FragmentUnregistered);
        backTo(settings);
        // Resets the toasts so that the count below sees only the toast from clearing the cache.
        ShadowToast.reset();
        tapId(R.id.clear_cache);
        assertEquals(1, ShadowToast.shownToastCount());
        tapId(R.id.switch_account);
        // Switching account first asks for confirmation; pressing the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted after the confirmation run before the wait for the login page.
        advance(100);
        waitUntil("login", () -> top() instanceof Login);
        // After the switch, the navigator holds the login page alone.
        assertEquals(1, activity.getNavigator().size());
        assertEquals("", com.bravatro.xingfuyouyu.application.App.user().getToken());
    }

    @Test
    public void aboutRulesAndAccountRemoval() {
        AboutFragment about = open(AboutFragment.newInstance(), AboutFragment.class);
        assertTrue(about.binding.tvCopyright.getText().toString().startsWith("Xingfu Youyu"));
        tapId(R.id.tv_user_agreement);
        waitUntil("agreement", () -> top() instanceof BrowserManor);
        backTo(about);
        tapId(R.id.iv_close);
        // Closing the about page returns to home, the game page the support class opened.
        waitUntil("closed", () -> top() == home);

        open(FragmentRuler.newInstance(), FragmentRuler.class);
        tapId(R.id.iv_back);
        waitUntil("closed", () -> top() == home);

        open(FragmentUnregistered.newInstance(), FragmentUnregistered.class);
        tapId(R.id.tv_copy_qq);
        assertEquals(com.bravatro.xingfuyouyu.application.App.office.getQqCode(), clipboard());
        assertEquals("官方QQ号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCodeIsBoundOnceAndRefusalsShown() {
        // A game message with func goto_invokeCode opens the fill-code page, just as the game
        // itself would.
        pageSends(home.webView, "{\"func\":\"goto_invokeCode\"}");
        waitUntil("fill code", () -> top() instanceof FillCodeFragment);
        FillCodeFragment fill = (FillCodeFragment) top();
        // An empty field is refused on the device with a toast, before any request is sent.
        tapId(R.id.btn_submit);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        fill.binding.etCode.setText("4258");
        tapId(R.id.btn_submit);
        // The server refuses the player's own code, and its message becomes the toast.
        waitUntil("own code refused", () -> "own code".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal must not answer the game page with success, so the last script run there must
        // not end with the success argument.
        assertFalse(String.valueOf(page(home.webView).getLastEvaluatedJavascript()).endsWith(",\"success\")"));
        fill.binding.etCode.setText("808");
        tapId(R.id.btn_submit);
        waitUntil("bound", () -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful bind answers the game page with success.
        answered(home.webView, "success");
        fill.binding.etCode.setText("809");
        tapId(R.id.btn_submit);
        // Once bound, the server refuses a second code, and the player's master stays the first
        // code.
        waitUntil("second code refused", () -> "already bound".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("808", player.masterId);
    }

    /** The invite earnings page, as the game opens it. */
    private void openInviteEarnings() {
        // The game asks for the invite earnings page with the showInviteProfit message.
        pageSends(home.webView, "{\"func\":\"showInviteProfit\"}");
        waitUntil("invite earnings", () -> top() instanceof FragmentInviteMoney);
    }

    /** Friends, as the user reaches them: the game's invite earnings, then the friends link. */
    private FragmentRecyclerBinding openFriends() {
        openInviteEarnings();
        tapId(R.id.invateFriendTv);
        waitUntil("friends", () -> top() instanceof FragmentFriends);
        FragmentFriends friends = (FragmentFriends) top();
        // The friends page hosts its tabs as child fragments, so the first tab and its binding
        // appear only after they have been created.
        waitUntil("first tab", () -> firstTab(friends) != null && firstTab(friends).binding != null);
        // The list request must be logged and the tab must hold no pending disposables. Together
        // these mean the first page's answer has been applied to the list.
        waitUntil("first page answered", () -> server.requests.contains("shua-fish/friend/myPrenticeList")
                && firstTab(friends).disposables().size() == 0);
        return firstTab(friends).binding;
    }

    /** Another player of the server binds the given code, as that player's app does. */
    private static void bindAs(String name, String code) throws Exception {
        GameServer.Player other = new GameServer.Player();
        // Each id is 6000 plus the current player count, so every call gets a fresh one; with two
        // players stored, the new player gets 6002.
        other.userId = String.valueOf(6000 + server.players.size());
        other.accessKey = "key-" + other.userId;
        other.nickName = name;
        server.players.put(other.accessKey, other);
        // Binds straight over HTTP with the other player's accessKey header, so the bind never
        // passes through the app under test.
        HttpURLConnection bind = (HttpURLConnection) new URL(ApiHosts.baseUrl() + "shua-fish/friend/bound?masterId=" + code).openConnection();
        bind.setRequestProperty("accessKey", other.accessKey);
        assertEquals(200, bind.getResponseCode());
    }

    /** The name the list's row shows, bound as the list binds its rows. */
    @SuppressWarnings("unchecked")
    private static String nameAt(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Creates and binds a fresh holder instead of reading a laid-out row, so this works for
        // positions that are off screen.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void friendsAreThoseWhoBoundTheCode() throws Exception {
        FragmentRecyclerBinding list = openFriends();
        // A new player has no friends, so the list is empty and the empty label shows.
        assertEquals(0, adapterCount(list.recyclerView));
        assertEquals(View.VISIBLE, list.tvEmpty.getVisibility());
        bindAs("Amy", "4258");
        bindAs("Bo", "4258");
        // The list sees the new friends only after it is pulled down to refresh.
        refresh(list.refreshLayout);
        waitUntil("two friends", () -> adapterCount(list.recyclerView) == 2);
        // Lets the refresh finish settling before the empty label is checked as hidden.
        advance(500);
        assertEquals(View.INVISIBLE, list.tvEmpty.getVisibility());
        assertEquals("Amy", nameAt(list.recyclerView, 0));
        assertEquals("Bo", nameAt(list.recyclerView, 1));
        // Both leave, and their rows are put by; the app is closed and started again.
        player.apprentices.clear();
        refresh(list.refreshLayout);
        waitUntil("no friends", () -> adapterCount(list.recyclerView) == 0);
        advance(500);
        // Tears the activity down and has openHome build a fresh one, so the second friends list
        // lives in a new context.
        controller.pause().stop().destroy();
        home = openHome();
        bindAs("Cy", "4258");
        RecyclerView again = openFriends().recyclerView;
        waitUntil("row", () -> again.getLayoutManager().findViewByPosition(0) != null);
        // The row on screen must share the new list's context, which shows that rows do not come
        // from the destroyed activity.
        assertSame(again.getContext(), again.getLayoutManager().findViewByPosition(0).getContext());
    }

    @Test
    public void friendsListPagesToTheEndAndStartsOver() {
        // 23 friends fill two pages of 10 and a last page of 3, which is what the loads below
        // expect.
        for (int i = 1; i <= 23; i++) {
            GameServer.Player friend = new GameServer.Player();
            friend.nickName = "Friend " + i;
            friend.masterId = player.userId;
            player.apprentices.add(friend);
        }
        // The first friend's photo is a local image file, so its row can show a loaded photo
        // instead of the placeholder.
        player.apprentices.get(0).photoUrl = new java.io.File("src/main/res/drawable/ph_login.png").getAbsolutePath();
        FragmentRecyclerBinding list = openFriends();
        waitUntil("friends", () -> adapterCount(list.recyclerView) == 10);
        // The wait passes once row 0 exists and its avatar is no longer the placeholder drawable.
        waitUntil("photo", () -> avatarAt(list.recyclerView, 0) != null && avatarAt(list.recyclerView, 0) != R.drawable.ph_image);
        // A page that fails to load is asked for again.
        loadMoreFails(list.refreshLayout);
        // After the failed pull, a second pull asks for the same page again and brings the list to
        // 20.
        loadMore(list.refreshLayout);
        waitUntil("more friends", () -> adapterCount(list.recyclerView) == 20);
        // Position 10 is the first row of the second page, which is the eleventh friend.
        assertEquals("Friend 11", nameAt(list.recyclerView, 10));
        loadMore(list.refreshLayout);
        waitUntil("all friends", () -> adapterCount(list.recyclerView) == 23);
        loadMore(list.refreshLayout);
        // A pull past the 23rd friend loads nothing and shows the end toast.
        waitUntil("no more", () -> "No more".equals(ShadowToast.getTextOfLatestToast()));
        // A friend who drops the photo gets the placeholder back in the reused row.
        player.apprentices.get(0).photoUrl = "";
        // Refreshing starts again from the first page, so the list drops back to 10 rows.
        refresh(list.refreshLayout);
        waitUntil("refreshed", () -> adapterCount(list.recyclerView) == 10);
        // The row reused for position 0 must go back to the placeholder once its photo URL is
        // empty.
        waitUntil("placeholder", () -> Integer.valueOf(R.drawable.ph_image).equals(avatarAt(list.recyclerView, 0)));
        FragmentFriends friends = (FragmentFriends) top();
        // The tab layout holds two children, one per tab.
        assertEquals(2, friends.binding.tabLayout.getChildCount());
        // The second tab's divider colour is hidden in this source (Color.parseColor("")): the
        // tab stops there as it opens.
        RuntimeException stop = null;
        try {
            tap(friends.binding.tabLayout.getChildAt(1));
            waitUntil("second tab", () -> false);
        } catch (RuntimeException e) {
            stop = e;
        }
        controller = null; // the page is left broken: nothing more to close
        assertTrue(String.valueOf(stop), stop != null && java.util.Arrays.toString(stop.getStackTrace()).contains("FragmentFriendSecond.onInit"));
    }

    @Test
    public void inviteEarningsShowTheDataAndOpenEveryLink() {
        FragmentInviteMoney money = open(FragmentInviteMoney.newInstance(), FragmentInviteMoney.class);
        // The page asks for its data when it opens; advance gives the answer time to reach the
        // views.
        waitUntil("data", () -> server.requests.contains("shua-fish/cooperation/data"));
        advance(200);
        assertEquals(View.VISIBLE, money.binding.fillCodeLink.getVisibility());
        // Each pair is a view id and the page type a tap on it must open. backTo after each tap
        // returns to the earnings page, so no opened page hides the next id.
        Object[][] links = {{R.id.emptyInviteBtn, FillCodeFragment.class}, {R.id.shareCodeBtn, FillCodeFragment.class},
                {R.id.rulesBtn, FragmentRuler.class}, {R.id.trainingTv, BrowserNoActionBar.class}, {R.id.invateFriendTv, FragmentFriends.class},
                {R.id.invateDetailTv, FragmentProfitDetail.class}, {R.id.totalMoneyTv, FragmentProfitDetail.class}, {R.id.shareMoneyTv, FragmentProfitDetail.class},
                {R.id.tomorrowMoneyTv, FragmentProfitDetail.class}, {R.id.todayMoneyTv, FragmentProfitDetail.class}, {R.id.todayMoneyHeaderLabelTv, FragmentProfitDetail.class},
                {R.id.todayMoneyContentTv, FragmentProfitDetail.class}, {R.id.moneyDetailTv, FragmentProfitDetail.class}, {R.id.moneyRateDetailTv, FragmentProfitDetail.class}};
        for (Object[] link : links) {
            tap(money.getView().findViewById((Integer) link[0]));
            waitUntil(String.valueOf(link[1]), () -> ((Class<?>) link[1]).isInstance(top()));
            backTo(money);
        }
        // Sharing copies the player's own invite code.
        tapId(R.id.shareBtn);
        assertEquals("4258", clipboard());
        tapId(R.id.backBtn);
        waitUntil("closed", () -> top() == home);
    }

    @Test
    public void profitDetailPagesThroughTheStoredRecords() {
        openInviteEarnings();
        tapId(R.id.invateDetailTv);
        waitUntil("profit detail", () -> top() instanceof FragmentProfitDetail);
        FragmentProfitDetail detail = (FragmentProfitDetail) top();
        // Waits until the page sets loaded before checking the empty label and the empty list.
        waitUntil("records asked", () -> detail.loaded);
        assertEquals(View.VISIBLE, detail.binding.tvEmpty.getVisibility());
        assertEquals(0, adapterCount(detail.binding.recyclerView));
        // Adds 23 records from day 23 down to day 1, each carrying the day and day/2 as its
        // numbers (day 9 gives 9 and 4.5). This fills two full pages of 10 and one page of 3.
        for (int day = 23; day >= 1; day--) player.records.add(new GameServer.Record("2026-11-" + day, day, day / 2f));
        refresh(detail.binding.refreshLayout);
        waitUntil("first page", () -> adapterCount(detail.binding.recyclerView) == 10);
        assertEquals(View.INVISIBLE, detail.binding.tvEmpty.getVisibility());
        // A page that fails to load is asked for again.
        loadMoreFails(detail.binding.refreshLayout);
        loadMore(detail.binding.refreshLayout);
        waitUntil("second page", () -> adapterCount(detail.binding.recyclerView) == 20);
        // Index 10 is the eleventh record added, day 13, so the pages keep the order in which the
        // records were added.
        assertEquals("2026-11-13", detail.records.get(10).dateMark);
        loadMore(detail.binding.refreshLayout);
        waitUntil("third page", () -> adapterCount(detail.binding.recyclerView) == 23);
        // The last record, at index 22, is day 1.
        assertEquals("2026-11-1", detail.records.get(22).dateMark);
        loadMore(detail.binding.refreshLayout);
        // One more pull after all 23 records have loaded shows the last-page toast.
        waitUntil("last page", () -> "Last page".equals(ShadowToast.getTextOfLatestToast()));
        refresh(detail.binding.refreshLayout);
        waitUntil("refreshed", () -> adapterCount(detail.binding.recyclerView) == 10);
    }

    @Test
    public void browserPagesLoadAndGoBack() {
        // The page loads the given URL unchanged and shows its action bar.
        BrowserManor page = open(BrowserManor.newInstance("http://localhost:18765/h5/a.html"), BrowserManor.class);
        assertEquals("http://localhost:18765/h5/a.html", page(page.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.actionBar).getVisibility());
        tapId(R.id.backButton);
        waitUntil("closed", () -> top() == home);
        BrowserNoActionBar bare = open(BrowserNoActionBar.newInstance("http://localhost:18765/h5/b.html"), BrowserNoActionBar.class);
        assertEquals(View.GONE, bare.getView().findViewById(R.id.actionBar).getVisibility());
        // The system back press closes the bare browser page, which has no action bar to go back
        // with.
        activity.onBackPressed();
        waitUntil("closed", () -> top() == home);
    }

    @Test
    public void readingTaskCountsReadsThenSubmitsTheReward() {
        // Hands the game page's client the custom read_task URL as a navigation. Its query carries
        // the URL-encoded news page, taskId 40 and jumpTimes 1, and it opens a reading task page.
        page(home.webView).getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) home.webView.getView(),
                "ne://read_task?url=http%3A%2F%2Flocalhost%3A18765%2Fh5%2Fnews.html&inner=1&time=5&taskId=40&jumpTimes=1&waterMin=1&waterMax=2&type=-1");
        waitUntil("reading", () -> top() instanceof BrowserReadTask);
        BrowserReadTask task = (BrowserReadTask) top();
        // Progress starts at zero of the one jump the URL asked for.
        assertEquals("0/1", task.progressText.getText().toString());
        advance(4100);
        // After the clock has moved on, moving from news.html to news2.html counts as one read, so
        // the progress shows 1/1.
        task.shouldOverrideUrlLoading(task.webView, "http://localhost:18765/h5/news.html");
        task.webView.loadUrl("http://localhost:18765/h5/news2.html");
        task.shouldOverrideUrlLoading(task.webView, "http://localhost:18765/h5/news2.html");
        assertEquals("1/1", task.progressText.getText().toString());
        // Once the reads are complete, the reward is submitted and the server logs task 40 as
        // finish.
        waitUntil("reward", () -> player.tasksDone.contains("40:finish"));
        waitUntil("done", () -> "恭喜已完成任务!".equals(task.countdownText.getText().toString()));
        task.close();
        // Leaving the finished task tells the game.
        waitUntil("told", () -> String.valueOf(page(home.webView).getLastEvaluatedJavascript()).contains("readComplete"));
    }

    @Test
    public void taskPageRewardsShowTheAmountsThePageGives() {
        page(home.webView).getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) home.webView.getView(), "ne://tab_task");
        waitUntil("tasks", () -> top() instanceof HomeTask);
        HomeTask tasks = (HomeTask) top();
        // The clickSecond message shows the reward overlay with the gold amount after an x, so 45
        // shows as x45.
        pageSends(tasks.webView, "{\"func\":\"clickSecond\",\"params\":{\"gold\":\"45\"}}");
        assertEquals("x45", ((TextView) overlayView(R.id.text_message)).getText().toString());
        // Tapping image_third closes the overlay before the next message arrives.
        tap(overlayView(R.id.image_third));
        // With doubleReward 0 the plain reward overlay shows again, and the ad SDK logs its last
        // ad page under the task reward name.
        pageSends(tasks.webView, "{\"func\":\"taskOverlayComplete\",\"params\":{\"gold\":\"140\",\"doubleReward\":\"0\",\"isDiamond\":\"1\",\"ppbReward\":\"0\"}}");
        assertEquals("x140", ((TextView) overlayView(R.id.text_message)).getText().toString());
        assertEquals("任务奖励弹窗", SdkAdLoader.adPages.get(SdkAdLoader.adPages.size() - 1));
        tap(overlayView(R.id.image_third));

        // Each pair is an isDiamond value and the text the doubled overlay must show for gold 30.
        String[][] doubled = {{"0", "阳光30"}, {"1", "经验30"}};
        for (String[] reward : doubled) {
            pageSends(tasks.webView, "{\"func\":\"taskOverlayComplete\",\"params\":{\"gold\":\"30\",\"doubleReward\":\"1\",\"isDiamond\":\"" + reward[0] + "\",\"ppbReward\":\"0\",\"child\":\"x\"}}");
            assertEquals(reward[1], ((TextView) overlayView(R.id.text_message)).getText().toString());
            assertEquals("任务奖励翻倍弹窗", SdkAdLoader.adPages.get(SdkAdLoader.adPages.size() - 1));
            // The skip label can be tapped only once its countdown has run out.
            View skip = overlayView(R.id.amount_text);
            // The skip label starts out unclickable. advance(3200) runs its countdown out, after
            // which a tap closes the dialog.
            assertFalse(skip.isClickable());
            advance(3200);
            tap(skip);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** The user pulls the list past its end, once the layout has settled from the last pull. */
    private static void loadMore(SmartRefreshLayout layout) {
        // A new pull starts only after the layout has settled, and the assertion fails if the
        // layout refuses the pull.
        waitUntil("settled", () -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
    }

    /** The user pulls the list past its end while the network is down. */
    private static void loadMoreFails(SmartRefreshLayout layout) {
        // The server drops connections while the flag is set, so the pull fails. The flag is
        // cleared once the layout has settled, so later pulls succeed.
        server.dropConnections = true;
        loadMore(layout);
        waitUntil("failed", () -> layout.getState() == RefreshState.None);
        server.dropConnections = false;
    }

    /** The user pulls the list down from its top, once the layout has settled. */
    private static void refresh(SmartRefreshLayout layout) {
        waitUntil("settled", () -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoRefresh());
    }

    /**
     * Returns null until the friends page has added its first tab, which openFriends waits for.
     */
    private static FragmentFriendFirst firstTab(FragmentFriends friends) {
        for (Fragment child : friends.getChildFragmentManager().getFragments()) {
            if (child instanceof FragmentFriendFirst) return (FragmentFriendFirst) child;
        }
        return null;
    }

    /** The drawable resource the shown row's avatar was made from; 0 while a photo loads, null with no row. */
    private static Integer avatarAt(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) return null;
        android.graphics.drawable.Drawable shown = ((ImageView) row.findViewById(R.id.riv_icon)).getDrawable();
        // Reports the resource id the shadow recorded when the drawable was made; an image view
        // with no drawable gives 0.
        return shown == null ? 0 : org.robolectric.Shadows.shadowOf(shown).getCreatedFromResId();
    }

    private static int adapterCount(RecyclerView view) {
        // Returns -1 while no adapter is set, so a wait for a count never passes before the list
        // is set up.
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }
}
