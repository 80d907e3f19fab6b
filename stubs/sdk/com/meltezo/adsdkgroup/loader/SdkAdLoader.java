package com.meltezo.adsdkgroup.loader;

/*
 * Stand-in for the ad SDK group, which is not served: its ad requests. Every request fills with a placeholder unless noFill is set.
 */
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.ad.listener.AdCallback;

public class SdkAdLoader {
    /** When set, every request answers that no ad is available. */
    public static boolean noFill;
    /** How loaded native ads and videos are drawn: 1 template, 2 express, 3 native. */
    public static int nativeRenderType = 3;
    public static int videoRenderType = 1;
    /** The page each native ad request named, in the order they came. */
    public static final List<String> adPages = new CopyOnWriteArrayList<>();

    public static void loadAd(Activity activity, BaseAdRequestConfig config, AdCallback<CAdData> callback) {
        adPages.add(config.adPage);
        answer(callback, new CAdData(config.posId, nativeRenderType, 1001));
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdCallback<CAdVideoData> callback) {
        answer(callback, new CAdVideoData(config.posId, videoRenderType));
    }

    public static void loadSplash(Activity activity, int posId, boolean goldPosition, String adPage, int position, AdCallback<CAdSplashData> callback) {
        answer(callback, new CAdSplashData(posId));
    }

    private static <T> void answer(AdCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) callback.onAdFail("no fill");
            else callback.onAdLoad(ad);
        });
    }
}
