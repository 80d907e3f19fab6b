/*
 * Shows the launch screen, then sends the user to the login screen or the home game screen. On
 * init it either moves on at once or loads a splash ad into adContainer. Closing the ad or a
 * failed load leads to the same navigateNext step. navigateNext runs under LOCK and closes this
 * screen after opening the next one.
 */
package com.bravatro.xingfuyouyu.controller.splash;

import android.widget.FrameLayout;

import app.base.core.util.FragmentUtils;
import app.base.core.util.StringUtils;
import app.ad.listener.SplashListener;
import app.ad.loader.SplashAdLoader;
import app.runtime.EnvFlags;
import app.home.deeplink.FeatureGate;
import app.analytics.AnalyticsEvents;

import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.controller.base.HomeBase;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.game.fragment.HomeGame;

/**
 * 闪屏
 */

public class Splash extends HomeBase {

    // 闪屏广告容器
    public FrameLayout adContainer;
    // 为 true 时不加载闪屏广告,直接进入登录页
    public boolean coldStart;
    // 上锁
    public final Object LOCK = new Object();

    public static Splash newInstance(boolean isColdStart) {
        Splash splash = new Splash();
        splash.coldStart = isColdStart;
        return splash;
    }

    @Override
    public int layoutId() {
        return R.layout.app_activity_welcome;
    }

    @Override
    public void onInit() {
        super.onInit();
        adContainer = (FrameLayout) findView(R.id.layout_splash_ad);

        // A cold start or an enabled feature gate skips the ad. Passing force=true makes the
        // navigation run even if the fragment-alive check would fail.
        if (coldStart || FeatureGate.isEnabled()) {
            // 先跳到首页或登录页
            navigateNext(true);
        } else {
            loadSplashAd();
        }

        AnalyticsEvents.trackPageView("");
    }

    // 加载闪屏广告
    public final void loadSplashAd() {
        final SplashAdLoader loader = SplashAdLoader.create(hostActivity(), "Splash", 0, adContainer, EnvFlags.splashId, new SplashListener() {
            @Override
            public void onClose() {
                navigateNext(false);
            }
        });

        // A failed ad load moves on the same way as closing the ad, so the user is not held on the
        // splash screen.
        loader.setFailCallback(errorCode -> navigateNext(false));

        loader.setSuccessCallback(splashData -> AnalyticsEvents.trackPageView(""));

        loader.load();
    }

    public final void navigateNext(boolean force) {
        synchronized (LOCK) {
            // Unless forced, ad callbacks that arrive after this fragment is no longer alive are
            // dropped, so no screen opens from it.
            if (!force && !FragmentUtils.isAlive(this)) {
                return;
            }

            // Login opens on a cold start, when no user id is stored, or for an anonymous user.
            // Otherwise the home game screen opens.
            if (coldStart || StringUtils.isEmpty(App.user().getUserId()) || App.isAnonymous()) {
                open(Login.newLoginInstance(false, coldStart));
            } else {
                open(HomeGame.newInstance());
            }
            close();
        }
    }

}
