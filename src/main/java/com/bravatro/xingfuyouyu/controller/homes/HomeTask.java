/*
 * Shows the task H5 page and rechecks tasks that sent the user away. The pending fields are set
 * before the user leaves; onResume acts on each one once and clears it. An app task id is reported
 * to the server as "check_app", and the page reloads when that call succeeds. The setting flags
 * only reload the page. Every reward overlay also reloads the page once it returns a result.
 */
package com.bravatro.xingfuyouyu.controller.homes;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserNoActionBar;

import app.home.deeplink.DeepLinkRouter;
import app.home.deeplink.UrlHelper;
import app.net.api.TaskApi;
import app.net.support.BaseObserver;
import app.overlay.RewardBoxOverlay;
import app.overlay.RewardDoubleOverlay;

/**
 * The task page: an H5 list of tasks. Tasks that send the user elsewhere (settings, another app)
 * are checked again when the user comes back, and the list reloads.
 */
public class HomeTask extends BrowserNoActionBar {
    public boolean pendingNotificationCheck;
    public boolean pendingBatteryCheck;
    public boolean pendingWhiteListCheck;
    /**
     * Zero or less means no app task waits for a check.
     */
    public int pendingCheckAppTaskId;

    public static HomeTask newInstance() {
        HomeTask task = new HomeTask();
        task.pageUrl = UrlHelper.buildUrlWithBase("task.html");
        return task;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingCheckAppTaskId > 0) {
            TaskApi.getInstance().finishTask(pendingCheckAppTaskId, "check_app").subscribe(new BaseObserver<VmResultString>(disposables) {
                @Override
                public void onSuccess(VmResultString value) {
                    reload();
                }
            });
            // Cleared at once rather than in the callback, so another resume before the reply does
            // not send the task again.
            pendingCheckAppTaskId = 0;
        }
        if (pendingNotificationCheck || pendingBatteryCheck || pendingWhiteListCheck) {
            // All three flags are cleared together, so one reload covers any mix of them.
            pendingNotificationCheck = pendingBatteryCheck = pendingWhiteListCheck = false;
            reload();
        }
    }

    /** Plays a rewarded video for the task; once watched the task is finished on the server. */
    public void playRewardVideo(String taskId, int isDiamond) {
        // taskId must hold a decimal integer, or parseInt throws NumberFormatException. Any
        // isDiamond other than 1 is treated as gold.
        DeepLinkRouter.openTask(this, Integer.parseInt(taskId), isDiamond == 1 ? "diamond" : "gold");
    }

    public void onWhiteListSetting() {
        pendingWhiteListCheck = true;
    }

    public void onClickSecond(int gold) {
        // The second-click reward has no title, is always gold and has no ppbReward.
        showRewardOverlay(this, gold, "", false, 0);
    }

    /**
     * Gold is reward type 2 and diamonds type 3: the types whose overlays show the amount. The
     * title names the overlay to its native ad.
     */
    public void showRewardOverlay(BaseFragment fragment, int gold, String title, boolean isDiamond, int ppbReward) {
        RewardBoxOverlay.create(fragment, title, isDiamond ? 3 : 2, gold, ppbReward, false, result -> reload());
    }

    public void showDoubleRewardOverlay(int gold, String title, String childTitle, boolean isDiamond) {
        RewardDoubleOverlay.create(this, title, isDiamond ? 3 : 2, gold, 0, result -> reload());
    }
}
