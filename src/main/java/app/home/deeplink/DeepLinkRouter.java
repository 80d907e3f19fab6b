package app.home.deeplink;

import android.os.Build;
import android.util.Log;

import app.ad.loader.VideoAdLoader;
import app.overlay.FillAddressOverlay;
import app.overlay.LuckyWheelOverlay;
import app.runtime.ClickThrottle;
import app.runtime.EnvFlags;
import app.net.api.ConfigApi;
import app.net.api.WheelApi;
import app.net.support.BaseObserver;
import core.client.app.net.support.EmptyObserver;
import core.client.app.notify.NotificationHelper;
import core.client.app.widget.dialog.task.InviteCodeDialog;
import core.client.app.widget.dialog.task.TaskGuideDialog;
import app.base.core.helper.ToastUtil;
import core.shared.kit.util.CollectionUtils;
import app.base.core.util.StringUtils;
import core.wall.sdk.TaskWall;
import core.wall.sdk.task.CheckAppTask;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.controller.homes.HomeTask;
import com.bravatro.xingfuyouyu.controller.task.BrowserReadTask;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.FragmentInviteMoney;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;
import com.bravatro.xingfuyouyu.game.fragment.HomeProfile;
import com.bravatro.xingfuyouyu.remote.model.VmWheelData;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserNoActionBar;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;

public class DeepLinkRouter {

    /**
     * Sends absolute http(s) links to UrlHelper.buildSignedUrl and anything else, such as
     * "rank.html", to UrlHelper.buildUrlWithBase.
     */
    public static String resolveUrl(String url) {
        return isHttpUrl(url) ?
                UrlHelper.buildSignedUrl(url) : UrlHelper.buildUrlWithBase(url);
    }

    public static boolean isHttpUrl(String url) {
        if (!StringUtils.isNotEmpty(url)) return false;
        url = url.toLowerCase();
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static boolean match(String url) {
        return url != null && url.startsWith("ne://");
    }

    /**
     * notPop matters only for the three tab links: when it is false, the current fragment is
     * closed before the tab switch. The method returns true whenever a link is consumed, including
     * recognised links that do nothing.
     */
    public static boolean handleLink(BaseFragment fragment, String url, boolean notPop) {
        if (StringUtils.isEmpty(url) || fragment == null) {
            return false;
        }
        HashMap<String, String> params = new HashMap<>();
        url = stripQuery(url, params);
        boolean isIntercept = true;//拦截
        switch (url) {// 匹配不上的链接不拦截
            case "ne://tab_lucky":
                if (!notPop) {
                    fragment.close();
                }
                LoginHelper.showLuckyTab();
                break;
            case "ne://tab_task":
                if (!notPop) {
                    fragment.close();
                }
                LoginHelper.showTaskTab();
                break;
            case "ne://tab_me":
                if (!notPop) {
                    fragment.close();
                }
                LoginHelper.showProfileTab();
                break;
            case "ne://go-mine":
                fragment.open(HomeProfile.newInstance());
                break;
            case "ne://login":
                // Clears the navigation stack before opening login, so back navigation cannot
                // return to the screens that led here.
                fragment.navigator().clear();
                fragment.open(Login.newLogin(false));
                break;
            case "ne://go-invite-profit"://我的佣金
                fragment.open(FragmentInviteMoney.newInstance());
                break;
            case "ne://go-rank":
                String rankUrl = UrlHelper.buildUrlWithBase("rank.html");
                fragment.open(BrowserNoActionBar.newInstance(rankUrl));
                break;
            case "ne://go-sign"://每日签到
                String signurl = UrlHelper.buildUrlWithBase("punchCard.html");
                fragment.open(BrowserNoActionBar.newInstance(signurl));
                break;
            case "ne://go-withdraw":
                String mallurl = UrlHelper.buildUrlWithBase("mall.html");
                fragment.open(BrowserNoActionBar.newInstance(mallurl));
                break;
            case "ne://go-exchange-record":
                String recordurl= UrlHelper.buildUrlWithBase("exRecord.html");
                fragment.open(BrowserNoActionBar.newInstance(recordurl));
                break;
            case "ne://go-sale":
                // Boolean.parseBoolean is true only for "true" in any case, so a missing or
                // different value appends "&guide=false".
                boolean guide = Boolean.parseBoolean(params.get("guide"));
                String saleurl = UrlHelper.buildUrlWithBase("mall.html").concat("&guide=").concat(String.valueOf(guide));
                fragment.open(BrowserNoActionBar.newInstance(saleurl));
                break;
            case "ne://go-lucky":
                // Uses ClickThrottle's global timestamp, so a call within 600 ms of the previous
                // throttle check fetches no wheel data.
                if (!ClickThrottle.isWithinThreshold()) {
                    WheelApi.getInstance().getWheelData().subscribe(new BaseObserver<VmWheelData>(fragment.disposables()) {
                        @Override
                        public void onSuccess(VmWheelData data) {
                            LuckyWheelOverlay.create(fragment, data)
                                    .setListener(()->{
                                        // When the wheel overlay reports back, a HomeGame host
                                        // reloads its web content; other hosts do nothing.
                                        if (fragment instanceof HomeGame) ((HomeGame) fragment).notifyWebReload();
                                    });
                        }
                    });
                }
                break;
            // These links are recognised and swallowed: they do nothing but still return true.
            case "ne://go-catch-fish":
            case "ne://go-card":
                break;
            case "ne://invite-code":
                InviteCodeDialog.show(fragment,null);
                break;
            case "ne://my-calculature":
            case "ne://invite-page":
                break;
            case "ne://notification_task":
                TaskGuideDialog.showNotificationGuide(fragment, () -> {
                    NotificationHelper.openSettings(fragment.hostActivity());
                    // Set after the settings screen opens, so a HomeTask host knows a notification
                    // check is pending.
                    if (fragment instanceof HomeTask) ((HomeTask) fragment).pendingNotificationCheck = true;
                }, 1);
                break;
            case "ne://battery_task":
                // Battery-optimisation exemptions exist from API 23 onward; on older devices, or
                // when the app is already exempt, the link is consumed without any action.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BatteryOptimization.isIgnoring(fragment.hostActivity())) {
                    if (BatteryOptimization.requestIgnore(fragment.hostActivity())) {
                        if (fragment instanceof HomeTask) ((HomeTask) fragment).pendingBatteryCheck = true;
                    }
                }
                break;
            case "ne://open-web":
                // A missing url leaves the link unhandled, so the method returns false; the value
                // was already URL-decoded by parseParam.
                if (params.get("url") == null) return false;
                String navurl = resolveUrl(params.get("url"));
                fragment.open(BrowserManor.newInstance(navurl));
                break;
            case "ne://open-web-no-actionbar":
                if (params.get("url") == null) return false;
                String url_noactionbar = resolveUrl(params.get("url"));
                fragment.open(BrowserNoActionBar.newInstance(url_noactionbar));
                break;
            case "ne://reward_video":
                try {
                    String taskId = params.get("taskId");
                    String isDiamond = params.get("isDiamond");
                    // A missing isDiamond makes Integer.parseInt throw, and the catch turns that
                    // into a toast instead of a crash. An empty taskId, or a host that is not a
                    // HomeTask, does nothing.
                    if (taskId != null && !taskId.isEmpty() && fragment instanceof HomeTask) {
                        ((HomeTask) fragment).playRewardVideo(taskId, Integer.parseInt(isDiamond));
                    }
                } catch (Exception e) {
                    ToastUtil.show("出现异常啦，稍后再试吧！" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case "ne://goto-address":
                FillAddressOverlay.create(fragment);
                break;
            case "ne://setting-whitelist":
                try{
                    // A missing or non-numeric taskId throws into the catch, and the link is still
                    // consumed.
                    int taskId = Integer.parseInt(params.get("taskId"));
                    if(taskId > 0 && fragment instanceof HomeTask){
                      // When openSettings returns a non-empty collection, the system message is
                      // fetched right away and again through the callback, the host is told, and
                      // true is returned early.
                      if(CollectionUtils.isNotEmpty(WhiteListSettingUtils.openSettings(fragment.hostActivity(),
                              new WeakReference<>((WhiteListSettingUtils.Callback) ()->
                                    ConfigApi.getInstance().fetchSystemMessage(3).subscribe(new EmptyObserver<>())
                      ))))
                      {
                          ConfigApi.getInstance().fetchSystemMessage(3).subscribe(new EmptyObserver<>());
                          ((HomeTask)fragment).onWhiteListSetting();
                          return isIntercept;
                      }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "ne://open60sTasks":
                  String tasksUrl = params.get("url");
                  TaskWall.getInstance().open60sTasks(fragment.hostActivity(),tasksUrl,null);
                break;
            case "ne://openImproveInstall":
                TaskWall.getInstance().openImproveInstall(fragment.hostActivity());
                break;
            case "ne://check_app_task": {
                String taskId = params.get("taskId");
                if (StringUtils.isEmpty(taskId)) return false;
                // The parsed id is captured by the lambda, which stores it on a HomeTask host once
                // the user accepts the guide and CheckAppTask has started.
                final int taskid = Integer.parseInt(taskId);
                TaskGuideDialog.showCheckAppGuide(fragment, () -> {
                    CheckAppTask.start();
                    if(fragment instanceof HomeTask) ((HomeTask) fragment).pendingCheckAppTaskId = taskid;
                });
                break;
            }
            case "ne://read_task": {
                String targetUrl = params.get("url");//目标地址
                String inner = params.get("inner");
                String time = params.get("time");
                String taskId = params.get("taskId");
                String jumpTimes = params.get("jumpTimes");
                String min = params.get("waterMin");
                String max = params.get("waterMax");
                String tasktype = params.get("type");
                Log.e("HDeepLink","====tasktype"+tasktype);
                // These five parameters are required for every read task; waterMin and waterMax
                // are checked only for types "-1" and "3_1".
                boolean notFill = taskId == null || taskId.isEmpty()
                        || inner == null || inner.isEmpty()
                        || time == null || time.isEmpty()
                        || targetUrl == null || targetUrl.isEmpty()
                        || jumpTimes == null || jumpTimes.isEmpty();
                if (notFill) {
                    return false;
                }

                // The literal target "chuanshanjia" opens no page: a rewarded video plays instead,
                // and DeepLinkTask reports completion.
                if(targetUrl.equals("chuanshanjia")){
                    openTask(fragment,Integer.parseInt(taskId),tasktype);
                    return true;
                }
                if ("-1".equals(tasktype) || "3_1".equals(tasktype)) {
                    if (StringUtils.isEmpty(min) || StringUtils.isEmpty(max)) return false;
                    // Integer.parseInt is applied to time, taskId, min, max and jumpTimes; the
                    // eighth argument is a fixed 0.
                    BrowserReadTask readTask = BrowserReadTask.newInstance(fragment,
                            targetUrl,
                            Integer.parseInt(time),
                            Integer.parseInt(taskId),
                            tasktype,
                            Integer.parseInt(min),
                            Integer.parseInt(max),
                            0,
                            Integer.parseInt(jumpTimes));
                    if (fragment instanceof HomeGame) {
                        readTask.setCallback((HomeGame) fragment);
                    }
                    // With inner "1" the task opens through MainActivity, and with "0" through
                    // ReadTaskLauncher's factory; any other value builds the task but opens
                    // nothing.
                    if ("1".equals(inner)){
                        MainActivity.open(readTask);
                    }else if ("0".equals(inner)){
                        ReadTaskLauncher.factory.get().open(fragment, targetUrl, time, Integer.parseInt(taskId));
                    }
                }else if("2_5".equals(tasktype)){
                    TaskWall.getInstance().startTask(null);
                    if(fragment instanceof HomeGame) ((HomeGame)fragment).sendWebReload();
                }
                break;
            }
            default:
                isIntercept = false;
        }
        return isIntercept;
    }
    public static void openTask(final BaseFragment fragment, final int id, final String type){
        // DeepLinkTask carries the id, type and fragment so the reward can be reported and the
        // host notified; EnvFlags.bannerId selects the ad slot.
        VideoAdLoader videoAdLoader = VideoAdLoader.create(fragment,"穿山甲任务", 0,new DeepLinkTask(id,type,fragment), EnvFlags.bannerId);
        videoAdLoader.setFailCallback(s -> {

        });
        videoAdLoader.show();
    }
    public static String stripQuery(String url, HashMap<String, String> params) {
        // Only the first '?' splits the link, so a later '?' stays in the parameter string. Pairs
        // are split on '&', and a repeated key keeps its last value: "a=1&a=2" gives a mapped to
        // "2". A link without '?' is returned unchanged and params is left untouched.
        if (url.contains("?")) {
            String paramsStr = url.substring(url.indexOf("?") + 1, url.length());
            url = url.substring(0, url.indexOf("?"));// 剥离参数层
            if (paramsStr.contains("&")) {
                String[] split = paramsStr.split("&");
                for (String sp : split) {
                    parseParam(sp, params);
                }
            } else {
                parseParam(paramsStr, params);
            }
        }
        return url;
    }

    public static void parseParam(String sp, HashMap<String, String> params) {
        // The limit of 2 splits only on the first '=', so "k=a=b" stores "a=b" under k; a part
        // without '=' is dropped.
        String[] keyAndValue = sp.split("=", 2);
        try {
            if (keyAndValue.length > 1) {
                // URLDecoder turns '+' into a space and "%2F" into '/'; a stray '%' makes it
                // throw, which the catch below handles.
                params.put(keyAndValue[0], URLDecoder.decode(keyAndValue[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // 将不合法的 % 转义后重新解码
                params.put(keyAndValue[0], URLDecoder.decode(keyAndValue[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
