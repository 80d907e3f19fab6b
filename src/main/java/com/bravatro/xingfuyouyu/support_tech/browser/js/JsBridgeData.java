/*
 * Turns a JSON message from web page script into a command with a function name, a parameter map
 * and a path, then carries it out on the hosting fragment. parse builds the object, handleCall
 * drops it when func is empty and otherwise passes it to dispatch. dispatch switches on func to
 * open pages, show overlays, play reward videos or call server APIs. Results go back to the page
 * through the given CallBack as strings such as "success", "fail", "true", "false" or a JSON user
 * record, often later from a listener or network observer. The video-task path continues in
 * VideoTaskCallback and VideoRewardSubscriber once a reward is earned.
 */
package com.bravatro.xingfuyouyu.support_tech.browser.js;

import android.text.TextUtils;

import shared.base.common.callback.CallBack;
import shared.base.common.permission.PermissionCallback;
import shared.base.common.permission.PermissionHelper;
import app.base.core.util.StringUtils;
import lib.base.common.util.JsonHelper;
import shared.base.common.util.LogUtil;
import app.base.core.helper.ToastUtil;
import app.ad.callback.RewardDialogCallback;
import app.ad.loader.VideoAdLoader;
import app.ad.track.RewardTracker;
import app.overlay.AccelerateOverlay;
import app.overlay.ExchangeDiscountOverlay;
import app.overlay.ExchangeTipsOverlay;
import app.overlay.FaultOverlay;
import app.overlay.GoldNotEnoughOverlay;
import app.overlay.InviteProgressOverlay;
import app.overlay.LuckyWheelOverlay;
import app.overlay.ProductionOverlay;
import app.overlay.RankRegretOverlay;
import app.overlay.RankRewardOverlay;
import app.overlay.RewardBoxOverlay;
import app.overlay.RewardShellOverlay;
import app.overlay.RewardTwoOverlay;
import app.overlay.SurpriseOverlay;
import app.runtime.ClickThrottle;
import app.runtime.EnvFlags;
import app.home.deeplink.CalendarReminder;
import app.home.deeplink.FeatureGate;
import app.home.deeplink.ShareUtils;
import app.home.deeplink.UrlHelper;
import app.net.api.ApprenticeApi;
import app.net.api.TaskApi;
import app.net.api.WheelApi;
import app.net.support.BaseObserver;
import shared.install.core.InstallManager;

import com.android.base.controller.BaseFragment;
import com.android.base.net.BaseResponse;
import com.android.base.net.exception.ApiException;
import com.android.base.proguard.Keep;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.controller.homes.HomeTask;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.FillCodeFragment;
import com.bravatro.xingfuyouyu.game.fragment.FragmentInviteMoney;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.game.fragment.HomeProfile;
import com.bravatro.xingfuyouyu.game.model.RankUser;
import com.bravatro.xingfuyouyu.remote.model.ErrorLog;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;
import com.bravatro.xingfuyouyu.remote.model.VmWheelData;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserNoActionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Js桥接数据对象
 */
public class JsBridgeData implements Keep {
    public static final String TAG = "JsBridgeData";
    /**
     * Name of the command. It selects the case in dispatch, and when it is null or empty
     * handleCall does nothing.
     */
    public String func;
    /**
     * Arguments from the page, read through getParam. It stays null until JSON fills it or
     * putParam is first called, and getParam treats null the same as a missing key.
     */
    public Map<String, Object> params;
    public String path;

    /**
     * If parsing throws, the exception is logged and an empty instance comes back. Its null func
     * makes handleCall ignore it.
     */
    public static JsBridgeData parse(String jsonData) {
        try {
            return JsonHelper.getInstance().fromJson(jsonData, JsBridgeData.class);
        } catch (Exception e) {
            LogUtil.log(e.toString());
            return new JsBridgeData();
        }
    }

    public JsBridgeData() {
    }

    /**
     * Builds a message with only a name. Parameters can be added afterwards with the chaining
     * putParam.
     */
    public JsBridgeData(String func) {
        this.func = func;
    }

    /**
     * Serializes func, params and path. On any exception it logs and returns an empty string
     * instead of throwing.
     */
    public String toJson() {
        try {
            return JsonHelper.getInstance().toJson(this);
        } catch (Exception e) {
            LogUtil.log(e.toString());
            return "";
        }
    }

    /**
     * Entry point for a parsed message. An empty func returns at once with no callback. The three
     * caught exceptions are the ones dispatch raises on missing or malformed params. A missing key
     * makes getParam return null, so toString throws NullPointerException. A non-numeric string
     * fails parseInt, and a non-String value fails a (String) cast. Each is printed and swallowed,
     * so the page gets no reply in those cases.
     */
    public <F extends BaseFragment> void handleCall(F fragment, CallBack callback,
                                                    JsBridgeData jbData) {
        if (StringUtils.isEmpty(this.func)) {
            return;
        }

        try {
            dispatch(fragment, callback, jbData);
        } catch (NullPointerException | NumberFormatException | ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * A func with no matching case does nothing. Most cases read params with
     * getParam(key).toString() and parse them. For example, params {type:2, hasGold:1, gold:500,
     * guide:true} reach ProductionOverlay as 2, 1, 500, true. Only closeCurPage checks fragment
     * for null. In the other cases that use fragment, a null fragment throws NullPointerException,
     * which handleCall swallows.
     */
    public final <F extends BaseFragment> void dispatch(F fragment, CallBack callback,
                                                   JsBridgeData jbData) throws NumberFormatException, NullPointerException, ClassCastException {
        switch (func) {
            case "goto_invokeCode":
                // The fill-code page reports completion through this lambda, and only then does
                // the page get "success".
                fragment.open(FillCodeFragment.newInstance(() -> callback.onCallBack("success")));
                break;
            case "backLastPage":
                fragment.close();
                break;
            case "closeMall":
                // Runs before close so that a HomeGame host gets notifyWebReload while it is still
                // open. Other hosts are only closed.
                resetHomeGame(fragment);
                fragment.close();
                break;
            case "closeCurPage":
                if (fragment != null) {
                    fragment.close();
                }
                break;
            case "open-web-no-actionbar":
                // The url param must be a String or the cast throws ClassCastException. A missing
                // url passes null on to newInstance.
                BaseFragment noActionBar = BrowserNoActionBar.newInstance((String) getParam("url"));
                fragment.open(noActionBar);
                break;
            case "open-web":
                fragment.open(BrowserManor.newInstance((String) getParam("url")));
                break;
            case "goRecord":
                // Builds the record page address from the base URL. goto_cash_record opens the
                // same page without an action bar.
                BaseFragment goRecord = BrowserManor.newInstance(UrlHelper.buildUrlWithBase("record.html"));
                fragment.open(goRecord);
                break;
            case "goto_cash_record":
                fragment.open(BrowserNoActionBar.newInstance(UrlHelper.buildUrlWithBase("record.html")));
                break;
            case "productEvent":
                ProductionOverlay.create(fragment,
                        Integer.parseInt(getParam("type").toString()),
                        Integer.parseInt(getParam("hasGold").toString()),
                        Integer.parseInt(getParam("gold").toString()),
                        Boolean.parseBoolean(getParam("guide").toString()),
                        integer -> {
                            // Here result 1 means success, unlike the other overlays in this
                            // switch, where 0 does. Any other code leaves the page without a
                            // reply.
                            if (integer == 1) {
                                callback.onCallBack("success");
                            }
                        });
                break;
            case "faultEvent":
                FaultOverlay.create(fragment,
                        Integer.parseInt(getParam("id").toString()),
                        integer -> {
                            // faultEvent is the only overlay case that also answers "fail", for
                            // any result other than 0.
                            if (integer == 0) {
                                callback.onCallBack("success");
                            } else {
                                callback.onCallBack("fail");
                            }
                        });
                break;
            case "discountExchange":
                ExchangeDiscountOverlay.create(fragment,
                        Integer.parseInt(getParam("amount").toString()),
                        Integer.parseInt(getParam("friends").toString()),
                        Integer.parseInt(getParam("feeRate").toString()),
                        Integer.parseInt(getParam("need").toString()),
                        integer -> {
                            if (integer == 0) {
                                callback.onCallBack("success");
                            }
                        });
                break;
            case "surprise":
                SurpriseOverlay.create(fragment, integer -> {
                    if (integer == 0) {
                        callback.onCallBack("success");
                    }
                });
                break;
            case "commonReward":
                RewardBoxOverlay.create(fragment,
                        Integer.parseInt(getParam("type").toString()),
                        Integer.parseInt(getParam("count").toString()),
                        Integer.parseInt(getParam("fishId").toString()),
                        false,
                        integer -> {
                            if (integer == 0) {
                                callback.onCallBack("success");
                            }
                        });
                break;
            case "rankReward":
                // All four values are parsed before the overlay is created, so one bad value stops
                // it from showing. The listener takes no result, so "success" is sent whenever it
                // fires.
                int rank = Integer.parseInt(getParam("rank").toString());
                int sunshineCount = Integer.parseInt(getParam("sunshineCount").toString());
                int flowerId = Integer.parseInt(getParam("flowerId").toString());
                int flowerCount = Integer.parseInt(getParam("flowerCount").toString());
                RankRewardOverlay
                        .create(fragment, rank, sunshineCount, flowerId, flowerCount, () -> {
                            callback.onCallBack("success");
                        });
                break;
            case "rankRegret":
                RankRegretOverlay.create(fragment,
                        Integer.parseInt(getParam("rank").toString()),
                        Integer.parseInt(getParam("exp").toString() ),
                        () -> {
                            callback.onCallBack("success");
                        });
                break;
            case "accelerateAll":
                // accelerateAll passes -1 for the last two counts, while acceleratorNotEnough
                // passes count and fishId from the page. The same overlay serves both.
                AccelerateOverlay
                        .create(fragment,
                                Integer.parseInt(getParam("lave").toString()),
                                Integer.parseInt(getParam("reduce").toString()),
                                -1, -1,
                                integer -> {
                                    if (integer == 0) {
                                        callback.onCallBack("success");
                                    }
                                });
                break;
            case "acceleratorNotEnough":
                AccelerateOverlay
                        .create(fragment,
                                Integer.parseInt(getParam("lave").toString()),
                                Integer.parseInt(getParam("reduce").toString()),
                                Integer.parseInt(getParam("count").toString()),
                                Integer.parseInt(getParam("fishId").toString()),
                                integer -> {
                                    if (integer == 0) {
                                        callback.onCallBack("success");
                                    }
                                });
                break;
            case "fishNetNotEnough":
                // “渔网不足”弹窗
                GoldNotEnoughOverlay
                        .create(fragment, 2,
                        integer -> {
                            if (integer == 0) {
                                callback.onCallBack("success");
                            }
                        });
                break;
            case "goldNotEnough":
                // “渔币不足”弹窗
                GoldNotEnoughOverlay
                        .create(fragment, 1,
                        integer -> {
                            if (integer == 0) {
                                callback.onCallBack("success");
                            }
                        });
                break;
            case "callVideoTask":
                // 看视频得奖励的弹窗
                int videoRewardTaskId = Integer.parseInt(getParam("taskId").toString());
                String videoTaskType = getParam("taskType").toString();
                // When the gate is on, the video is skipped and "success" is sent at once.
                // Otherwise the ad plays. On reward, VideoTaskCallback reports the task, and
                // "success" comes only after that server request succeeds.
                if (FeatureGate.isEnabled()) {
                    callback.onCallBack("success");
                } else {
                    VideoAdLoader loader = VideoAdLoader
                            .create(fragment, "看视频任务", 0,
                                    new VideoTaskCallback(this, videoRewardTaskId, videoTaskType,
                                            fragment, callback),
                                    EnvFlags.bannerId);
                    // The fail listener is set before show, so a failure raised while showing
                    // still sends "fail" to the page.
                    loader.setFailCallback(throwable -> {callback.onCallBack("fail");});
                    loader.show();
                }
                break;
            case "showLucky":
                // A call within the ClickThrottle threshold is dropped with no reply.
                if (!ClickThrottle.isWithinThreshold()) {
                    WheelApi.getInstance()
                            .getWheelData()
                            .subscribe(new BaseObserver<VmWheelData>(fragment.disposables()) {
                                @Override
                                public void onSuccess(VmWheelData data) {
                                    LuckyWheelOverlay
                                            .create(fragment, data)
                                            .setListener(() -> {
                                                callback.onCallBack("success");
                                            });
                                }
                            });
                }
                break;
            case "showWithdraw":
                int rewardId = Integer.parseInt(getParam("id").toString());
                ApprenticeApi
                        .getInstance()
                        .exchangeHarvest(rewardId)
                        .subscribe(new BaseObserver<BaseResponse<Object>>(fragment.disposables()) {
                            @Override
                            public void onApiError(ApiException e) {
                                // API error code -100 shows the server message in a tips overlay.
                                // Every other API error becomes a toast, and neither case replies
                                // to the page.
                                if (e.getCode() == -100) {
                                    ExchangeTipsOverlay
                                            .create(fragment, 0,
                                                    e.getDisplayMessage(), () -> {
                                                    });
                                } else {
                                    ToastUtil.show(e.getDisplayMessage());
                                }
                            }

                            @Override
                            public void onSuccess(BaseResponse<Object> response) {
                                // Only response code 0 shows the confirmation overlay and replies
                                // "success". A nonzero code gives no reply.
                                if (response.code == 0) {
                                    ExchangeTipsOverlay.create(fragment, 1,
                                            "兑换成功\n1-7个工作日到账", () -> { });
                                    callback.onCallBack("success");
                                }

                            }
                        });
                break;
            case "enforceInvite":
                // Both target and current are required. A missing target fails before the overlay
                // is built.
                int target = Integer.parseInt(getParam("target").toString());
                InviteProgressOverlay.create(fragment
                                    , Integer.parseInt(getParam("current").toString())
                                    , target
                                    , integer -> {
                                            if (integer == 0) {
                                                callback.onCallBack("success");
                                            }
                                        }
                                    );
                break;
            case "submarineReward":
                RewardShellOverlay.createDefault(fragment, 1, integer -> {
                    // Any non-null result counts as success here. createDefault gets type 1 for
                    // submarineReward and 2 for shellReward.
                    if (integer != null) {
                        callback.onCallBack("success");
                    }
                });
                break;
            case "shellReward":
                RewardShellOverlay.createDefault(fragment, 2, integer -> {
                    if (integer != null) {
                        callback.onCallBack("success");
                    }
                });
                break;
            case "goShop":
                break;
            case "wechatlogin":
                BaseFragment login = Login.newLoginForHome();
                // A successful login reloads the page only when the host is a BrowserManor. A
                // failed login does nothing, and the page gets no reply either way.
                login.setResultListener(result -> {
                    if (result.isSuccess()) {
                        if (fragment instanceof BrowserManor) {
                            ((BrowserManor) fragment).reload();
                        }
                    }
                });
                fragment.open(login);
                break;
            case "getUserInfo":
                // A null nickname or avatar is replaced with an empty string, so RankUser never
                // receives null for either field.
                RankUser user = new RankUser(App.user().getNickName() == null ? "" : App.user().getNickName(),
                        App.user().getAvatar() == null ? "" : App.user().getAvatar());
                callback.onCallBack(JsonHelper.getInstance().toJson(user));
                break;
            case "callNativeShare":
                ShareUtils.share(fragment, "wechat");
                break;

            case "callNativeShareMoments":
                // taskId is parsed before sharing, so a bad value stops the share too. The share
                // task request is sent right after ShareUtils.share returns, and "success" comes
                // from the server reply.
                int taskId = Integer.parseInt(getParam("taskId").toString());
                ShareUtils.share(fragment, "moment");
                TaskApi.getInstance()
                       .shareTask(taskId)
                       .subscribe(new BaseObserver<VmResultString>(fragment.disposables()) {
                           @Override
                           public void onSuccess(VmResultString vmResultString) {
                               callback.onCallBack("success");
                           }
                       });

                break;
            case "callShareChannel":
                String channel = (String) getParam("channel");
                // A missing channel is null, and switching on a null String throws
                // NullPointerException, which handleCall swallows. Only the four listed channels
                // are shared. Any other value is reported, so "sms" logs "channel_errorsms".
                switch (channel) {
                    case "wechat":
                    case "moment":
                    case "qq":
                    case "qzone":
                        ShareUtils.share(fragment, channel);
                        break;
                    default:
                        ErrorLog.report("share", "channel_error" +  channel);
                        break;

                }
                break;
            case "hasImproveInstall":
                // Answers with the strings "true" or "false", not a boolean.
                callback.onCallBack(InstallManager.getInstance().hasImproveInstall() ? "true" : "false");
                break;

            case "callNativeVideo":
                // Uses the same gate as callVideoTask, but the reward answers directly in onReward
                // with no server request. The from param becomes the loader's second argument,
                // where callVideoTask passes a fixed label.
                if (FeatureGate.isEnabled()) {
                    callback.onCallBack("success");
                } else {
                    VideoAdLoader loader = VideoAdLoader.create(fragment,
                            getParam("from").toString(), 0,
                            new RewardDialogCallback() {
                                @Override
                                public void onReward() {
                                    callback.onCallBack("success");
                                    RewardTracker.track();
                                }
                            }, EnvFlags.bannerId);
                    loader.setFailCallback(throwable -> {callback.onCallBack("fail");});
                    loader.show();
                }
                break;
            case "openSign":
                String taskId2Open = (String) getParam("taskId");
                // The permission result arrives later through this callback, so the reply is
                // asynchronous.
                PermissionHelper.request(fragment.hostActivity(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Toggles the daily reminder. It adds one and replies "true" when no event
                        // with the base id exists, otherwise it deletes that event and replies
                        // "false".
                        if (!CalendarReminder.hasEvent(CalendarReminder.baseEventId)) {
                            CalendarReminder.addDailyReminder();
                            callback.onCallBack("true");
                        } else {
                            CalendarReminder.deleteEvent(CalendarReminder.baseEventId);
                            callback.onCallBack("false");
                        }
                    }

                    @Override
                    public void onDenied(boolean ask, boolean cantAsk) {
                        // Only when both flags are false does it show the toast and open settings
                        // with request code 3002 and this same callback. Other denial combinations
                        // give no reply.
                        if (!ask && !cantAsk) {
                            ToastUtil.show("请在设置中打开淘新闻日历的权限后再添加日程");
                            PermissionHelper.openSettings(fragment.hostActivity(), 3002, this);
                        }
                    }
                });
                break;

            case "treasureRewardTwo":
                // The overlay result is not used, so the page gets no reply for this call.
                RewardTwoOverlay.create(fragment, Integer.parseInt(getParam("goldCount").toString())
                            , Integer.parseInt(getParam("koiCount").toString())
                            , integer -> {
                                }
                        );
                break;
            case "tipsExchanged":
                // “售卖成功”弹窗
                ExchangeTipsOverlay
                        .create(fragment, 1, "售卖成功！", () -> {});
                break;
            case "taskComplete":
                int taskGold = Integer.parseInt(getParam("gold").toString());
                String taskType = getParam("type").toString();
                switch (taskType) {
                    case "2_1":case "2_2":case "2_3":
                    case "2_4":case "2_5":case "2_6":
                    case "3_1":
                    case "3_2":
                        break;
                }
                break;

            case "clickSecond":
                if (fragment instanceof HomeTask) {
                    // Only a HomeTask host handles this. gold must be a numeric String, and any
                    // failure is printed here instead of reaching handleCall.
                    try {
                        String clickGold = (String) getParam("gold");
                        ((HomeTask) fragment).onClickSecond(Integer.parseInt(clickGold));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "taskOverlayComplete":
                if (fragment instanceof HomeTask) {
                    // These casts sit outside the inner try, so a non-String value throws
                    // ClassCastException up to handleCall.
                    String rewardGold = (String) getParam("gold");
                    String doubleValue = (String) getParam("doubleReward");
                    //是否显示钻石
                    String isDiamond = (String)getParam("isDiamond");
                    String ppbReward =(String)getParam("ppbReward");
                    if (!TextUtils.isEmpty(rewardGold)) {
                        try {
                            // doubleReward "0" picks the single reward overlay. Any other value,
                            // including a missing one, picks the double overlay with child as its
                            // title. For example, gold "200", doubleReward "0", isDiamond "1",
                            // ppbReward "5" calls showRewardOverlay with 200, true and 5. A
                            // missing isDiamond, or a missing ppbReward on the single path, throws
                            // and is only printed.
                            if ("0".equals(doubleValue)) {
                                ((HomeTask) fragment).showRewardOverlay(fragment, Integer.parseInt(rewardGold), "任务奖励弹窗",Integer.parseInt(isDiamond) == 1,Integer.parseInt(ppbReward));
                            } else {
                                String title = (String)getParam("child");
                                ((HomeTask) fragment).showDoubleRewardOverlay(Integer.parseInt(rewardGold), "任务奖励翻倍弹窗", title,Integer.parseInt(isDiamond) == 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case "showInviteProfit":
                fragment.open(FragmentInviteMoney.newInstance());
                break;
            case "showProfile":
                fragment.open(HomeProfile.newInstance());
                break;

            case "giveHelpShare":
                // url, title and desc are passed to shareWeb without null checks, and no reply is
                // sent.
                String url = (String)getParam("url");
                String content = (String)getParam("desc");
                String title = (String)getParam("title");
                ShareUtils.shareWeb(fragment, url,title, content, 0);
                break;
        }
    }

    /**
     * Has an effect only when the host is a HomeGame, which gets notifyWebReload. closeMall calls
     * it just before closing.
     */
    public final <F extends BaseFragment> void resetHomeGame(F fragment) {
        if (fragment instanceof HomeGame) {
            ((HomeGame)fragment).notifyWebReload();
        }
    }

    /**
     * Returns null both when params is null and when the key is absent. Callers that then call
     * toString throw NullPointerException.
     */
    public Object getParam(String key) {
        if (params != null) {
            return params.get(key);
        }
        return null;
    }

    /**
     * Creates the map on first use and returns this so calls can chain. A repeated key replaces
     * the earlier value.
     */
    public JsBridgeData putParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
        return this;
    }
}
