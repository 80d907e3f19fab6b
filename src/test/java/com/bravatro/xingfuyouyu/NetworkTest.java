package com.bravatro.xingfuyouyu;

import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.model.VmAddress;
import com.bravatro.xingfuyouyu.remote.model.VmAccessKey;
import com.bravatro.xingfuyouyu.remote.model.VmApprentice;
import com.bravatro.xingfuyouyu.remote.model.VmCooperRecord;
import com.bravatro.xingfuyouyu.remote.model.VmWheelData;
import com.bravatro.xingfuyouyu.support_buss.ad.utils.Credit;

import org.junit.Test;

import java.util.ArrayList;

import app.address.AddressRepository;
import app.net.api.AdApi;
import app.net.api.ApprenticeApi;
import app.net.api.ConfigApi;
import app.net.api.FishApi;
import app.net.api.MasterApi;
import app.net.api.TaskApi;
import app.net.api.UserApi;
import app.net.api.UserApi2;
import app.net.api.WheelApi;
import app.net.support.BaseObserver;
import io.reactivex.Observable;
import stub.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each endpoint through the app's own API classes against the stand-in server. */
public class NetworkTest extends AppTestSupport {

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
                super.onApiError(e);
                answer.error = e;
                answer.done = true;
            }
        });
        waitUntil("answer", () -> answer.done);
        return answer;
    }

    private GameServer.Player register() {
        VmAccessKey key = call(UserApi2.getInstance().registerUser()).value;
        App.user().setAccessKey(key.accessKey);
        App.user().save();
        return server.players.get(key.accessKey);
    }

    @Test
    public void userApis() {
        GameServer.Player player = register();
        assertTrue(call(UserApi2.getInstance().loginByWechat("abc")).value.accessKey.startsWith("key-"));
        assertEquals(-1, call(UserApi2.getInstance().loginByWechat("")).error.getCode());
        assertEquals(-1, call(UserApi.getInstance().fetchVersion()).value.force);
        assertEquals(player.userId, call(UserApi.getInstance().fetchAccountInfo()).value.userData.userId);
        assertTrue(call(UserApi.getInstance().fetchShareUrl()).value.shareUrl.contains(player.userId));
        // The common request headers go with every call.
        assertEquals("com.bravatro.xingfuyouyu", player.lastHeaders.get("Pkg"));
        assertEquals("1.0.0", player.lastHeaders.get("Appversion"));
        assertEquals(player.accessKey, player.lastHeaders.get("Accesskey"));
        assertNotNull(player.lastHeaders.get("Deviceid"));
    }

    @Test
    public void anUnknownKeyLogsTheUserOut() {
        openHome();
        App.user().setAccessKey("key-unknown");
        App.user().save();
        assertEquals(401, call(UserApi.getInstance().fetchAccountInfo()).error.getCode());
        waitUntil("login", () -> top() instanceof Login);
        assertFalse("key-unknown".equals(App.user().getAccessKey()));
    }

    @Test
    public void aBrokenNetworkGivesANetworkError() {
        register();
        server.dropConnections = true;
        assertEquals(1001, call(UserApi.getInstance().fetchVersion()).error.getCode());
    }

    @Test
    public void apprenticeApis() {
        GameServer.Player player = register();
        VmApprentice first = call(ApprenticeApi.getInstance().fetchApprentices(1, 10, 0)).value;
        assertEquals(5 + Integer.parseInt(player.userId) % 20, first.apprenCount);
        assertEquals(Math.min(10, first.apprenCount), first.friendList.size());
        assertNotNull(call(ApprenticeApi.getInstance().fetchDisciples(1, 10)).value);
        ArrayList<VmCooperRecord> records = call(ApprenticeApi.getInstance().fetchCooperationRecords(2, 10)).value;
        assertEquals(5, records.size());
        assertTrue(call(ApprenticeApi.getInstance().fetchCooperationData()).value.canFillCode());
        call(ApprenticeApi.getInstance().bindToMaster("555"));
        assertEquals("555", player.masterId);
        assertFalse(call(ApprenticeApi.getInstance().fetchCooperationData()).value.canFillCode());
        assertEquals(-100, call(ApprenticeApi.getInstance().exchangeHarvest(1)).error.getCode());
        player.gold = 150;
        assertEquals(0, call(ApprenticeApi.getInstance().exchangeHarvest(1)).value.code);
        assertEquals(50, player.gold);
    }

    @Test
    public void configMasterAndAdApis() {
        GameServer.Player player = register();
        assertEquals(6, call(ConfigApi.getInstance().fetchConfig()).value.multiAdDistance);
        assertTrue(call(ConfigApi.getInstance().fetchSystemMessage(3)).done);
        assertEquals("321", call(MasterApi.getInstance().bindMaster("321")).value.masterId);
        assertEquals(-1, call(MasterApi.getInstance().bindMaster("322")).error.getCode());
        assertTrue(call(MasterApi.getInstance().bindMasterByUrl("shua-fish/friend/bound", "x")).done);
        assertEquals("watched", call(AdApi.getInstance().fetchAdVideo()).value.result);
        Credit credit = new Credit();
        credit.parent = "video";
        credit.child = "task";
        call(AdApi.getInstance().reportAdCredit(credit, 30));
        assertEquals(30, player.gold);
        assertTrue(call(AdApi.getInstance().fetchAdAward()).done);
    }

    @Test
    public void taskFishAndWheelApis() {
        GameServer.Player player = register();
        assertEquals("7:finish", call(TaskApi.getInstance().finishTask(7, "read")).value.result);
        assertEquals(-1, call(TaskApi.getInstance().finishTask(7, "read")).error.getCode());
        assertNotNull(call(TaskApi.getInstance().shareTask(8)).value);
        assertNotNull(call(TaskApi.getInstance().watchAdTask(9, "video")).value);
        call(FishApi.Holder.INSTANCE.fastSpeedProduce());
        call(FishApi.Holder.INSTANCE.watchVideoSpeed(2));
        call(FishApi.Holder.INSTANCE.fixTrouble(3));
        call(FishApi.Holder.INSTANCE.produceShop(4, true));
        assertTrue(player.tasksDone.containsAll(java.util.List.of("speed/all:", "speed/video:2", "fault/fix:3", "produce:4")));
        assertEquals(100, call(FishApi.Holder.INSTANCE.receiveBox()).value.value);
        assertEquals(200, call(FishApi.Holder.INSTANCE.receivePlaneReward()).value.getValue());
        VmWheelData wheel = call(WheelApi.getInstance().getWheelData()).value;
        assertEquals(6, wheel.tables.size());
        for (int i = wheel.leftTimes - 1; i >= 0; i--) {
            assertEquals(i, call(WheelApi.getInstance().receiveTurnReward()).value.leftTimes);
        }
        assertEquals(-1, call(WheelApi.getInstance().receiveTurnReward()).error.getCode());
        assertEquals(10, call(WheelApi.getInstance().addTurnReward(1)).value.value);
    }

    @Test
    public void addressRepository() {
        register();
        assertNull(call(AddressRepository.getInstance().getAddressList()).value.name);
        VmAddress address = new VmAddress();
        address.name = "Li";
        address.phone = "13800000000";
        address.province = "P";
        address.city = "C";
        address.county = "X";
        address.detail = "";
        assertEquals(-1, call(AddressRepository.getInstance().saveAddress(address)).error.getCode());
        address.detail = "Road 1";
        assertTrue(call(AddressRepository.getInstance().saveAddress(address)).value);
        assertEquals("Li", call(AddressRepository.getInstance().getAddressList()).value.name);
    }
}
