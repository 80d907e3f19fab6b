/*
 * Reward listener for a video task. When the reward fires, it records it with RewardTracker and
 * then reports taskId and taskType to the server through TaskApi. The request's observer is a
 * VideoRewardSubscriber on the fragment's disposables. It reads this object's callback to answer
 * the page, so "success" waits for the server.
 */
package com.bravatro.xingfuyouyu.support_tech.browser.js;

import shared.base.common.callback.CallBack;
import app.ad.callback.RewardDialogCallback;
import app.ad.track.RewardTracker;
import app.net.api.TaskApi;

import com.android.base.controller.BaseFragment;

public class VideoTaskCallback extends RewardDialogCallback {
    public final int taskId;
    public final String taskType;
    public final BaseFragment fragment;
    public final CallBack callback;

    public VideoTaskCallback(JsBridgeData jsBridgeData, int taskId, String taskType, BaseFragment fragment, CallBack callback) {
        this.taskId = taskId;
        this.taskType = taskType;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onReward() {
        RewardTracker.track();
        TaskApi.getInstance()
                .watchAdTask(taskId, taskType)
                .subscribe(new VideoRewardSubscriber(this, fragment.disposables()));
    }
}
