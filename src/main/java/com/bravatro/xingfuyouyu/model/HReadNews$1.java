package com.bravatro.xingfuyouyu.model;

import android.os.CountDownTimer;

import core.shared.kit.util.CollectionUtils;
import base.common.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Countdown that mirrors each tick into the VmReadNews and the listeners; when it finishes, it
 * requests news and then cancels the holder's timer.
 */
public class HReadNews$1 extends CountDownTimer {

    public HReadNews news;

    protected HReadNews$1(HReadNews news, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.news = news;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Either piece of state may be absent; absent read news and null listeners are skipped.
        if (HReadNews.getReadNews(news) != null) {
            HReadNews.getReadNews(news).timeCountDown = millisUntilFinished;
        }
        if (CollectionUtils.isNotEmpty(HReadNews.getTimers(news))) {
            for (HReadNews.ReadCountDownTimer t : HReadNews.getTimers(news)) {
                if (t != null) {
                    t.onTick(millisUntilFinished);
                }
            }
        }
    }

    @Override
    public void onFinish() {
        // Stays null when there are no non-null listeners. A listener whose onFinish returns null
        // adds nothing.
        List<ResultCallback<VmReadNews>> callbacks = null;

        if (CollectionUtils.isNotEmpty(HReadNews.getTimers(news))) {
            for (HReadNews.ReadCountDownTimer t : HReadNews.getTimers(news)) {
                if (t != null) {
                    ResultCallback<VmReadNews> r = t.onFinish();
                    if (callbacks == null) {
                        callbacks = new ArrayList<>();
                    }
                    if (r != null) {
                        callbacks.add(r);
                    }
                }
            }

        }

        // Dispatch runs before the timer reference is cleared.
        HReadNews.dispatchNews(news, callbacks);
        HReadNews.cancelCountDownOf(news);
    }


}
