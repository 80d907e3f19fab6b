/*
 * Tracks whether the app is in the foreground by counting started minus stopped activities, and
 * tells a ForegroundListener when that count leaves or reaches zero. Registered as activity
 * lifecycle callbacks, it keeps the count, the foreground flag and the time the foreground phase
 * began. When a phase ends it reports that phase's start, end and length to AnalyticsEvents.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.AnalyticsEvents;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

// 前台状态追踪类，实现Application.ActivityLifecycleCallbacks接口来监听应用的生命周期事件
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    // 前台状态监听器，用于通知前台状态的变化
    public ForegroundListener listener;
    
    // 当前正在显示的活动数量
    public int activityCount;
    
    // 当前是否处于前台状态
    public boolean isForeground;

    // 前台状态开始时间
    public long foregroundStartTime;
    
    // 构造函数，接收一个前台状态监听器作为参数
    public ForegroundTracker(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Switching between two activities keeps the count above zero, because the next activity
        // starts before the last one stops: A starts (1), B starts (2), A stops (1), and only when
        // B stops (0) does the app go to the background.
        if (--activityCount <= 0) {
            isForeground = false;

            long currentTime = System.currentTimeMillis();
            String activityName = activity.getClass().getSimpleName();
            // TTDelegateActivity 停止时不通知后台，也不上报
            if (activityName.equals(TTDelegateActivity.class.getSimpleName())) {
                return;
            }

            listener.onBackground();// 调用前台状态监听器的 onBackground 方法，通知应用程序切换到后台。

            AnalyticsEvents.trackAppUse(foregroundStartTime, currentTime, currentTime - foregroundStartTime);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++activityCount > 0) {
            // The flag, not the count, guards the notice, so onForeground fires once per
            // foreground phase.
            if (!isForeground) {
                isForeground = true;
                listener.onForeground();// 调用前台状态监听器的 onForeground 方法，通知应用程序切换到前台

                foregroundStartTime = System.currentTimeMillis();
            }
        }
    }

    public interface ForegroundListener {

        // 定义了两个抽象方法，用于通知应用切换到前台或后台状态
        void onForeground();
        void onBackground();
    }
}
