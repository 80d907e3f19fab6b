/*
 * Loads a splash ad for an activity, renders it into the given container and turns the SDK's
 * splash events into click and close calls on a SplashListener. The caller builds it with create,
 * sets callbacks, then calls load. Unlike the other loaders, nothing is posted: every callback
 * runs directly on whatever thread the SDK uses.
 */
package app.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ad.listener.SplashListener;

import base.common.ResultCallback;
import sdk.ad.listener.AdCallback;
import sdk.ad.listener.SplashAdListener;

import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;

public class SplashAdLoader {

    public ResultCallback<String> failCallback;
    public ResultCallback<CAdSplashData> successCallback;
    public CAdSplashData adData;
    public Activity activity;
    public String adPage;
    public int position;
    public int posId;
    public ViewGroup container;
    public SplashListener splashListener;


    public static SplashAdLoader create(@NonNull Activity activity, String adPage, int position, ViewGroup container, int posId, SplashListener listener) {
        SplashAdLoader loader = new SplashAdLoader();
        loader.activity = activity;
        loader.adPage = adPage;
        loader.position = position;
        loader.container = container;
        loader.posId = posId;
        loader.splashListener = listener;
        return loader;
    }

    public SplashAdLoader setFailCallback(ResultCallback<String> callback) {
        this.failCallback = callback;
        return this;
    }

    /**
     * No gate check or throttling; each call sends a new request, and a later loaded ad replaces
     * adData.
     */
    public SplashAdLoader load() {
        SdkAdLoader.loadSplash(activity, posId, false, adPage, position, new AdCallback<CAdSplashData>() {
            @Override
            public void onAdLoad(CAdSplashData ad) {
                adData = ad;

                // The success callback runs before the splash listener is attached and before
                // rendering starts.
                if (successCallback != null) {
                    successCallback.back(ad);
                }

                // Attached before renderSplash, so the listener is in place when rendering begins.
                ad.setSplashAdListener(new SplashAdListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {
                        if (splashListener != null) {
                            splashListener.onClick();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Errors, skips and time-outs all end the same way, with onClose; the
                        // shown event is ignored.
                        if (splashListener != null) {
                            splashListener.onClose();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (splashListener != null) {
                            splashListener.onClose();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (splashListener != null) {
                            splashListener.onClose();
                        }
                    }

                });
                ad.renderSplash(activity, container);
            }

            @Override
            public void onAdFail(String s) {
                // Only the fail callback hears a load failure; splashListener gets no onClose in
                // this case, so a caller relying on it alone is not told the splash has ended.
                if (failCallback != null) {
                    failCallback.back(s);
                }
            }
        });
        return this;
    }


    public SplashAdLoader setSuccessCallback(ResultCallback<CAdSplashData> back) {
        this.successCallback = back;
        return this;
    }
}
