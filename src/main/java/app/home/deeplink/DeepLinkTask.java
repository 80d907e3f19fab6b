/*
 * Reward callback for the ad opened by DeepLinkRouter.openTask. When the reward is granted, it
 * records it with RewardTracker and reports the task as finished, handing the response to
 * TaskCallback together with the fragment's disposables.
 */
package app.home.deeplink;

import app.ad.callback.RewardDialogCallback;
import app.ad.track.RewardTracker;
import app.net.api.TaskApi;

import com.android.base.controller.BaseFragment;

public final class DeepLinkTask extends RewardDialogCallback {
    public final int taskId;
    public final String taskType;
    /**
     * Kept so that TaskCallback can notify a HomeGame host.
     */
    public final BaseFragment fragment;

    public DeepLinkTask(final int taskId, final String taskType, final BaseFragment fragment){

        this.taskId = taskId;
        this.taskType = taskType;
        this.fragment = fragment;
    }
    @Override
    public void onReward() {
        RewardTracker.track();
        TaskApi.getInstance().finishTask(taskId,taskType).subscribe(new TaskCallback(this,fragment.disposables()));
    }
}
