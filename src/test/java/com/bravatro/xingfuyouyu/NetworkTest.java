/*
 * Calls the app's API singletons directly against the test server. call subscribes with the app's
 * BaseObserver and waits until onSuccess or onApiError has filled an Answer. register fetches a
 * new access key and saves it as the current user, so later calls carry it. Tests then compare the
 * results with the server's player records and the headers it last received.
 */
package com.bravatro.xingfuyouyu;

import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.remote.model.VmAccessKey;
import com.bravatro.xingfuyouyu.remote.model.VmDiscipleBean;
import com.bravatro.xingfuyouyu.support_buss.ad.utils.Credit;

import org.junit.Test;

import java.util.ArrayList;

import app.net.api.AdApi;
import app.net.api.ApprenticeApi;
import app.net.api.MasterApi;
import app.net.api.UserApi;
import app.net.api.LoginApi;
import app.net.api.WheelApi;
import app.net.support.BaseObserver;
import io.reactivex.Observable;
import stub.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each endpoint through the app's own API classes against the stand-in server. */
public class NetworkTest extends AppTestSupport {

    /**
     * Filled by exactly one callback: value on success or error on failure, with done set in both
     * cases.
     */
    static class Answer<T> {
        T value;
        ApiException error;
        boolean done;
    }

    static <T> Answer<T> call(Observable<T> request) {
        Answer<T> answer = new Answer<>();
        request.subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T value) {
                answer.value = value;
                answer.done = true;
            }

            @Override
            public void onApiError(ApiException e) {
                // The app's usual error handling still runs before the error is recorded.
                super.onApiError(e);
                answer.error = e;
                answer.done = true;
            }
        });
        // Blocks the test until one of the two callbacks has run.
        waitUntil("answer", () -> answer.done);
        return answer;
    }

    private GameServer.Player register() {
        VmAccessKey key = call(LoginApi.getInstance().registerUser()).value;
        App.user().setAccessKey(key.accessKey);
        // The key is saved so that the headers of every later call carry it.
        App.user().save();
        return server.players.get(key.accessKey);
    }

    @Test
    public void commonHeadersGoWithEveryCallAndARefusalKeepsItsCode() {
        GameServer.Player player = register();
        assertEquals(player.userId, call(UserApi.getInstance().fetchAccountInfo()).value.userData.userId);
        assertEquals("com.bravatro.xingfuyouyu", player.lastHeaders.get("Pkg"));
        assertEquals("1.0.0", player.lastHeaders.get("Appversion"));
        assertEquals(player.accessKey, player.lastHeaders.get("Accesskey"));
        assertNotNull(player.lastHeaders.get("Deviceid"));
        // An empty WeChat code is refused, and the error keeps the server's code -1.
        assertEquals(-1, call(LoginApi.getInstance().loginByWechat("")).error.getCode());
        // Once the user logs out, the old key goes with no call.
        App.logout();
        assertEquals(401, call(UserApi.getInstance().fetchAccountInfo()).error.getCode());
    }

    @Test
    public void anUnknownKeyLogsTheUserOut() {
        openHome();
        App.user().setAccessKey("key-unknown");
        App.user().save();
        // An unknown key gets 401. The app then returns to login and replaces the stored key.
        assertEquals(401, call(UserApi.getInstance().fetchAccountInfo()).error.getCode());
        waitUntil("login", () -> top() instanceof Login);
        assertFalse("key-unknown".equals(App.user().getAccessKey()));
    }

    @Test
    public void aBrokenNetworkGivesANetworkError() {
        register();
        server.dropConnections = true;
        // A dropped connection becomes an ApiException with code 1001.
        assertEquals(1001, call(UserApi.getInstance().fetchVersion()).error.getCode());
    }

    /** The calls no page makes (the friends' second tab and the wheel stop at hidden colours). */
    @Test
    public void callsNoPageMakes() {
        GameServer.Player player = register();
        GameServer.Player friend = new GameServer.Player();
        friend.nickName = "Amy";
        GameServer.Player friendOfFriend = new GameServer.Player();
        friendOfFriend.nickName = "Bo";
        player.apprentices.add(friend);
        friend.apprentices.add(friendOfFriend);
        // Disciples are the player's apprentices' apprentices. With player → Amy → Bo, only Bo is
        // listed.
        ArrayList<VmDiscipleBean> disciples = call(ApprenticeApi.getInstance().fetchDisciples(1, 10)).value;
        assertEquals(1, disciples.size());
        assertEquals("Bo", disciples.get(0).discipleName);

        assertEquals("321", call(MasterApi.getInstance().bindMaster("321")).value.masterId);
        // A second bind is refused, and the server's message is kept as the display message.
        assertEquals("already bound", call(MasterApi.getInstance().bindMaster("322")).error.getDisplayMessage());

        // Adding a turn reward is refused until a spin has been received. After one, it returns
        // the won value, and the player's gold equals it.
        assertEquals(-1, call(WheelApi.getInstance().addTurnReward(1)).error.getCode());
        int won = call(WheelApi.getInstance().receiveTurnReward()).value.turnReward.value;
        assertEquals(won, call(WheelApi.getInstance().addTurnReward(1)).value.value);
        assertEquals(won, player.gold);

        assertEquals("watched", call(AdApi.getInstance().fetchAdVideo()).value.result);
        Credit credit = new Credit();
        credit.parent = "video";
        credit.child = "task";
        // Reporting 30 returns the new gold total: won + 30.
        assertEquals(won + 30, call(AdApi.getInstance().reportAdCredit(credit, 30)).value.result);
        assertTrue(call(AdApi.getInstance().fetchAdAward()).done);
    }
}
