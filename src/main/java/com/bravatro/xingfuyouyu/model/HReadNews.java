package com.bravatro.xingfuyouyu.model;

import android.os.CountDownTimer;

import base.common.ResultCallback;

import java.util.List;

/**
 * Read-news state: the current VmReadNews, countdown listeners, the running timer and the load
 * throttle.
 */
public class HReadNews {

    public static final class Holder {
        public static final HReadNews INSTANCE;

        static {
            INSTANCE = new HReadNews();
        }
    }

    public interface ReadCountDownTimer {
        void onTick(long millisUntilFinished);

        ResultCallback<VmReadNews> onFinish();
    }

    public VmReadNews readNews;
    public List<ReadCountDownTimer> timers;
    public CountDownTimer timer;
    public long lastRequestTime;
    public boolean loading;

    private HReadNews() {
    }


    /**
     * Static accessors that HReadNews$1 uses to reach the state.
     */
    public static VmReadNews getReadNews(HReadNews h) {
        return h.readNews;
    }

    public static List<ReadCountDownTimer> getTimers(HReadNews h) {
        return h.timers;
    }


    /**
     * synchronized, so checking and setting loading and lastRequestTime happen as one step across
     * threads.
     */
    public final synchronized void loadNews(List<ResultCallback<VmReadNews>> callbacks) {
        // skip while a load is running or the last one started less than a second ago
        if (loading) {
            return;
        }
        if (System.currentTimeMillis() - lastRequestTime < 1000L) {
            return;
        }
        loading = true;
        lastRequestTime = System.currentTimeMillis();
    }


    public static void dispatchNews(HReadNews h, List<ResultCallback<VmReadNews>> callbacks) {
        h.loadNews(callbacks);
    }

    public static void cancelCountDownOf(HReadNews h) {
        h.cancelCountDown();
    }

    /**
     * Clears the field after cancelling, so a second call does nothing.
     */
    public final void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
