/*
 * Hosts every page through the inherited navigator and exposes it statically through current,
 * which onCreate sets and onDestroy clears. The static open and backToHome do nothing while no
 * activity is alive. Startup fetches the server config in the background while the splash opens at
 * once, so early pages may run before VmConf is set.
 */
package com.bravatro.xingfuyouyu.controller;

import android.os.Bundle;
import android.os.SystemClock;

import com.android.base.controller.BaseActivity;
import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.controller.splash.Splash;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;

import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.remote.model.VmConf;

import app.base.core.helper.ToastUtil;
import app.net.api.ConfigApi;
import app.net.support.BaseObserver;

/** The app's one activity: its pages stand on a stack, the splash first. */
public class MainActivity extends BaseActivity {
    private static MainActivity current;
    private long lastBackTime;

    public static void open(BaseFragment page) {
        if (current != null) current.navigator.open(page);
    }

    /** Closes the pages above the home game. */
    public static void backToHome() {
        if (current == null) return;
        // For a stack of HomeGame, A, B this closes B, then A, and stops. With no HomeGame it
        // stops when one page is left. Each close must shrink the stack for the loop to end.
        while (current.navigator.size() > 1 && !(current.navigator.top() instanceof HomeGame)) {
            current.navigator.top().close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        ConfigApi.getInstance().fetchConfig().subscribe(new BaseObserver<VmConf>() {
            @Override
            public void onApiError(ApiException e) {
                // Without the server's config the defaults stand; nothing to tell the user.
            }

            @Override
            public void onSuccess(VmConf conf) {
                VmConf.set(conf);
            }
        });
        navigator.open(Splash.newInstance(false));
    }

    /** Leaves the app on the second back within two seconds. */
    public void tryFinish() {
        long now = SystemClock.uptimeMillis();
        // Zero means no earlier press. Presses at 10000 and 11500 ms finish the activity. Presses
        // at 10000 and 12500 ms are 2500 ms apart, so the second one restarts the count and shows
        // the toast again.
        if (lastBackTime != 0 && now - lastBackTime < 2000) {
            finish();
        } else {
            lastBackTime = now;
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so a newer activity that has already set itself
        // stays.
        if (current == this) current = null;
        super.onDestroy();
    }
}
