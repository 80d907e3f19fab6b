/*
 * Runs a timed reading task in a browser page. The user must stay a set number of seconds and,
 * when targetCount is positive, open that many distinct pages before the reward is claimed. onInit
 * loads pageUrl and starts a one-second countdown. shouldOverrideUrlLoading counts qualifying page
 * changes into readCount. The countdown's end and reaching the target each check the other
 * condition, so finishTask is requested once both hold. A successful request sets taskDone, which
 * lets back navigation through without a warning and makes onDestroyView report the task id to the
 * callback.
 */
package com.bravatro.xingfuyouyu.controller.task;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.base.core.helper.ToastUtil;
import app.net.api.TaskApi;
import app.net.support.BaseObserver;

import com.android.base.controller.BaseFragment;
import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.remote.model.ErrorLog;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅读任务
 */

public class BrowserReadTask extends BrowserManor {

    public BaseFragment parentFragment;
    public TaskCallback callback;
    public Handler handler = new Handler();
    /**
     * Holds URLs already counted. Only its keys are checked, to reject pages read before.
     */
    public Map<String, String> urlMap = new HashMap<>();
    public boolean firstPage = true;
    public String lastUrl;
    public long lastCountTime;
    public long lastBackTime;

    public boolean taskDone;
    /**
     * Stays true for four seconds after onInit, and no page changes are counted while it is true.
     */
    public boolean isColdBoot = true;

    // 看文章任务id
    public int taskId;
    // 任务文本
    public String taskText;
    // 阅读数量目标
    public int targetCount;
    // 阅读数量
    public int readCount;
    // 任务类型
    public int taskType;
    // 持续时长
    public int duration;
    // 持续时长剩余
    public int remainSeconds;
    // 计时器
    public CountDownTimer countDownTimer;

    /**
     * taskType 0 or 1 selects which submit method runs when the countdown ends. seconds becomes
     * the countdown length in duration.
     */
    public static BrowserReadTask newInstance(BaseFragment parent, String url, int seconds, int taskId, String taskText, int waterMin, int waterMax, int taskType, int targetCount) {
        BrowserReadTask browser = new BrowserReadTask();
        browser.parentFragment = parent;
        // 基础链接
        browser.pageUrl = url;
        browser.taskType = taskType;
        // 持续时长
        browser.duration = seconds;
        // taskId
        browser.taskId = taskId;
        browser.taskText = taskText;
        // 目标阅读量
        browser.targetCount = targetCount;
        return browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Counting runs only when a target exists. The URL checked is the WebView's current page,
        // not the url argument being loaded.
        if (this.targetCount > 0) {
            progressText.setVisibility(View.VISIBLE);
            // 统计阅读量
            String pageUrl = webView.getUrl();
            // lastUrl is set only on this first call, so every later comparison is against the
            // starting page and the start page itself is never counted.
            if (firstPage) {
                this.lastUrl = pageUrl;
                firstPage = false;
            }
            if (!TextUtils.isEmpty(pageUrl)) {
                if (!isColdBoot && !firstPage) {

                    if (!pageUrl.equals(lastUrl)) { // 跳转的url没有重复
                        if (!urlMap.containsKey(pageUrl)) { // 阅读过的文章不可以重复

                            // 只计算间隔1秒的网页跳转
                            if ((System.currentTimeMillis() - lastCountTime) > 1000L) {
                                urlMap.put(pageUrl, pageUrl);
                                // The shown progress is capped at the target: with target 5 and
                                // readCount 6 it still shows 5/5. The reward check runs only on
                                // the exact equality, that is, once.
                                int min = Math.min(++readCount, targetCount);
                                progressText.setText(min + "/" + targetCount);
                                lastCountTime = System.currentTimeMillis();

                                if (readCount == targetCount) {
                                    checkRewardState();
                                }
                            }
                        }
                    }

                }
            } else {
                progressText.setVisibility(View.GONE);
            }

        }
        return super.shouldOverrideUrlLoading(webView, url);

    }

    // 创建倒计时器
    public final CountDownTimer createCountdown(final int seconds) {
        // One tick per second keeps remainSeconds and the prompt text in step with the time left.
        countDownTimer = new CountDownTimer(seconds * 1000, 1 * 1000) {
            @Override
            public void onFinish() {
                // 倒计时结束
                remainSeconds = 0;
                if (countdownLayout != null && countdownText != null) {
                    countdownLayout.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.VISIBLE);
                }
                // 如果达到了目标数量就提交
                switch (taskType) {
                    case 0:
                        submitReadRewardIfRead();
                        break;
                    case 1:
                        submitTaskRewardIfRead();
                        break;
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 还有m秒结束
                remainSeconds = (int) (millisUntilFinished / 1000);
                if (countdownLayout != null && countdownText != null) {
                    countdownLayout.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.VISIBLE);
                    if (targetCount > 0) {
                        countdownText.setText(Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">" + remainSeconds + "" + targetCount + "篇可完成任务"));
                    } else {
                        countdownText.setText(Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">" + remainSeconds + "</font>秒可完成任务"));
                    }
                }
            }
        };
        return countDownTimer;
    }

    @Override
    public void onInit() {
        super.onInit();
        if (this.targetCount > 0) {
            ToastUtil.show("" + duration + "" + targetCount + "即可领取奖励!");
            progressText.setVisibility(View.VISIBLE);

            int min = Math.min(readCount, targetCount);
            progressText.setText(min + "/" + targetCount);

            // Page changes in the first four seconds after init are not counted. The lambda clears
            // isColdBoot on the main-thread handler.
            handler.postDelayed(() -> isColdBoot = false, 4 * 1000);
        } else {
            ToastUtil.show("" + duration + "即可领取奖励!");
            progressText.setVisibility(View.GONE);
        }
        webView.loadUrl(pageUrl);
        // The countdown starts right after the load begins and runs for duration seconds.
        this.createCountdown(duration).start();
    }

    // 阅读目标达成后,倒计时已结束则提交
    public final void checkRewardState() {
        // Called when readCount first equals targetCount. It submits only if remainSeconds is
        // already 0; otherwise the countdown's onFinish submits later. Any type other than 0 goes
        // to submitTaskReward.
        switch (taskType) {
            case 0:
                if (remainSeconds == 0) {
                    submitReadReward();
                }
                break;
            default:
                if (remainSeconds == 0) {
                    submitTaskReward();
                }
                break;
        }
    }

    // 完成了任务判断后提交
    public final void submitTaskRewardIfRead() {
        // With no target, elapsed time alone qualifies. With a target, readCount must already have
        // reached it when the countdown ends.
        if (targetCount > 0) {
            if (readCount >= targetCount) {
                submitTaskReward();
            }
        } else {
            submitTaskReward();
        }
    }

    public final void submitReadRewardIfRead() {
        if (targetCount > 0) {
            if (readCount >= targetCount) {
                submitReadReward();
            }
        } else {
            submitReadReward();
        }
    }

    // 提交阅读奖励
    public final void submitReadReward() {
        // On success, taskDone unlocks normal back navigation and the completion callback. On an
        // API error the failure is logged and taskDone stays false.
        TaskApi.getInstance().finishTask(taskId, taskText).subscribe(new BaseObserver<VmResultString>(disposables) {

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                ErrorLog.reportTaskError("readTask", e.getDisplayMessage());
            }

            @Override
            public void onSuccess(VmResultString data) {
                taskDone = true;
                countdownText.setText("恭喜已完成任务!");
            }
        });
    }

    // 提交看文章任务的奖励
    public final void submitTaskReward() {
        TaskApi.getInstance().finishTask(taskId, taskText).subscribe(new BaseObserver<VmResultString>(disposables) {

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                ErrorLog.reportTaskError("readTask", e.getDisplayMessage());
            }

            @Override
            public void onSuccess(VmResultString data) {
                taskDone = true;
                countdownText.setText("恭喜已完成任务!");
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // While the task is unfinished and the page has no back history, the first back press only
        // warns and a second press within 2000 ms exits. Example: presses at 0 s and 1.5 s exit,
        // while presses at 0 s and 3 s warn twice.
        if ((!taskDone) && (!webView.canGoBack())) {
            if ((System.currentTimeMillis() - lastBackTime) < 2 * 1000L) {
                return super.onBackPressed();
            }
            ToastUtil.show("还未达到要求，现在退出将无法获得奖励，确定退出么");
            lastBackTime = System.currentTimeMillis();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The callback fires only if the reward was confirmed. An unfinished task just shows a
        // toast.
        if (!taskDone) {
            ToastUtil.show("未达到任务要求哦~");
        } else {
            if (callback != null) {
                callback.onComplete(taskId);
            }
        }
        handler = null;
        // Cancelling stops further onTick and onFinish calls, which would update views or submit
        // after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the task id from onDestroyView, only after the reward request succeeded.
     */
    public interface TaskCallback {
        void onComplete(int taskId);
    }
}
