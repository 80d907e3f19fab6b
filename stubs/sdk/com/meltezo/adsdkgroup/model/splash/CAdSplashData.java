package com.meltezo.adsdkgroup.model.splash;

/*
 * Stand-in for the ad SDK group, which is not served: a splash ad: it shows in the container, then times out.
 */
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.model.CAdData;

import sdk.ad.listener.SplashAdListener;

public class CAdSplashData extends CAdData {
    /** How long the splash ad stays before it times out. */
    public static long showMillis = 3000;
    private SplashAdListener listener;

    public CAdSplashData(int posId) {
        super(posId, 1, 1);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void renderSplash(Activity activity, ViewGroup container) {
        container.removeAllViews();
        container.addView(getAdView(activity));
        if (listener != null) listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) listener.onAdTimeOver();
        }, showMillis);
    }
}
