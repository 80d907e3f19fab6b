package com.bravatro.xingfuyouyu.controller;

import android.os.Bundle;
import android.os.SystemClock;

import com.android.base.controller.BaseActivity;
import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.controller.splash.Splash;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;

import app.base.core.helper.ToastUtil;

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
        while (current.navigator.size() > 1 && !(current.navigator.top() instanceof HomeGame)) {
            current.navigator.top().close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        navigator.open(Splash.newInstance(false));
    }

    /** Leaves the app on the second back within two seconds. */
    public void tryFinish() {
        long now = SystemClock.uptimeMillis();
        if (now - lastBackTime < 2000) {
            finish();
        } else {
            lastBackTime = now;
            ToastUtil.show("再按一次退出");
        }
    }

    @Override
    protected void onDestroy() {
        if (current == this) current = null;
        super.onDestroy();
    }
}
