/*
 * Keeps one shared reading-reward state: the latest VmReadNews, a list of countdown listeners, the
 * running CountDownTimer and a request throttle. The Holder class creates the instance lazily on
 * first access, and the constructor is private. A NewsCountDown drives it. Each tick writes the
 * remaining time into the stored VmReadNews and fans out to the listeners. At the end, the
 * countdown gathers the listeners' result callbacks, passes them to loadNews and then clears the
 * stored timer.
 */
package com.bravatro.xingfuyouyu.model;

import android.os.CountDownTimer;

import core.shared.kit.util.CollectionUtils;
import base.common.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class HReadNews {

    /**
     * The JVM initialises this holder class only when INSTANCE is first read, which makes creation
     * lazy and thread-safe without locking.
     */
    public static final class Holder {
        public static final HReadNews INSTANCE;

        static {
            INSTANCE = new HReadNews();
        }
    }

    /**
     * Listener fed by NewsCountDown: onTick gets the remaining milliseconds, and onFinish may
     * return a callback to be gathered, or null to add nothing.
     */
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
     * Static accessors that NewsCountDown uses to reach the state.
     */
    public static VmReadNews getReadNews(HReadNews h) {
        return h.readNews;
    }

    public static List<ReadCountDownTimer> getTimers(HReadNews h) {
        return h.timers;
    }


    /**
     * Synchronized so concurrent callers see one consistent loading flag and timestamp. Example:
     * after an accepted call at t=0, a call at t=400 ms returns immediately.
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
     * Cancels and forgets the stored timer, so a second call does nothing.
     */
    public final void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Countdown bound to one HReadNews; it reaches the shared state only through the static
     * accessors.
     */
    public static class NewsCountDown extends CountDownTimer {

        public HReadNews news;

        protected NewsCountDown(HReadNews news, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.news = news;
        }

        /**
         * Null entries in the listener list are skipped, and a missing VmReadNews simply gets no
         * update.
         */
        @Override
        public void onTick(long millisUntilFinished) {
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
            // Stays null unless at least one non-null listener exists, so loadNews may receive
            // null.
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

            HReadNews.dispatchNews(news, callbacks);
            // This cancels whatever timer is stored in the shared state, which is not necessarily
            // this instance.
            HReadNews.cancelCountDownOf(news);
        }
    }
}
