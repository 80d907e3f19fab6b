/*
 * Requests a native ad for one fragment slot and, once it loads, renders it into a container and
 * attaches its click, exposure, download and dislike listeners. A caller builds an instance with
 * create, optionally sets the success and fail callbacks, then calls load. The SDK reply stores
 * the ad in adData, posts the success callback to the main thread and calls bindAd, which picks a
 * renderer by the ad's render type. resumeAd and destroyAd later act on that stored adData, so
 * they do nothing until an ad has arrived.
 */
package app.ad.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.manager.AdManager;
import app.ad.render.AdRenderer;
import app.home.deeplink.FeatureGate;
import app.runtime.EnvFlags;
import app.view.helper.AdLayoutHelper;

import base.common.ResultCallback;
import base.util.ViewUtils;
import sdk.ad.listener.AdCallback;
import sdk.ad.listener.AdEventListener;
import sdk.ad.listener.DislikeListener;
import sdk.ad.listener.DownloadListener;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.CAdData;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.remote.model.VmConf;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

    /**
     * Static, so every instance shares it; posting through it moves the success and fail callbacks
     * onto the main thread whatever thread the SDK replies on.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public ResultCallback<String> failCallback;
    public ResultCallback<CAdData> successCallback;
    public BaseFragment fragment;
    public CAdData adData;
    public String adPage;
    public int position;
    public int posId;
    /**
     * May be null; bindAd then skips rendering and listener setup entirely, although a load still
     * stores adData and fires the success callback.
     */
    @Nullable
    public ViewGroup container;
    /**
     * Optional; bindAd's dislike listener forwards the selection here after hiding the container.
     */
    public DislikeListener dislikeListener;
    public int adWidth, adHeight;


    /**
     * Only copies arguments into fields; no request is made until load or loadAd runs, so
     * callbacks should be set before that for the SDK reply to see them.
     */
    public static NativeAdLoader create(@NonNull BaseFragment fragment, String adPage, int position, ViewGroup container, int posId, int adWidth, int adHeight) {
        NativeAdLoader loader = new NativeAdLoader();
        loader.fragment = fragment;
        loader.adPage = adPage;
        loader.position = position;
        loader.container = container;
        loader.posId = posId;
        loader.adWidth = adWidth;
        loader.adHeight = adHeight;
        return loader;
    }

    /**
     * Releases the SDK ad only when one has been loaded and still holds an ad entity; before any
     * load this is a no-op.
     */
    public void destroyAd() {
        if (adData != null) {
            if (adData.getAdEntity() != null) {
                adData.destroy();
            }
        }
    }

    public NativeAdLoader setFailCallback(ResultCallback<String> callback) {
        this.failCallback = callback;
        return this;
    }

    public NativeAdLoader load() {
        return loadAd(true);
    }

    /**
     * When FeatureGate.isEnabled() is true the method returns at once without contacting the SDK,
     * so neither callback fires. Otherwise the request carries posId, page, position and size from
     * create, and this same instance is returned for chaining.
     */
    public NativeAdLoader loadAd(boolean enableLogin) {
        if (FeatureGate.isEnabled()) return this;

        BaseAdRequestConfig adConfig = new BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPostion(false)
                .setAdPage(adPage)
                .setAdWidth(adWidth)
                .setAdHeight(adHeight)
                .setPosition(position)
                .build();
        SdkAdLoader.loadAd(fragment.getActivity(), adConfig, new AdCallback<CAdData>() {

            @Override
            public void onAdLoad(CAdData ad) {
                // Drops the result only when the host activity exists and is destroyed; if the
                // fragment is detached, getActivity() is null and the ad is still stored and
                // bound.
                if (fragment.getActivity() != null && fragment.getActivity().isDestroyed()) {
                    return;
                }
                // Stored before binding so resumeAd and destroyAd can reach this ad.
                adData = ad;

                if (successCallback != null) {
                    // Posted rather than called, so the success callback runs later on the main
                    // thread, while bindAd below runs at once on the SDK's calling thread.
                    mainHandler.post(() -> successCallback.back(ad));
                }

                bindAd(ad);
            }

            @Override
            public void onAdFail(String s) {
                Log.e("AdImage", "===onFail");

                // The SDK's error text is passed through unchanged; adData keeps whatever it held
                // before.
                if (failCallback != null) {
                    mainHandler.post(() -> failCallback.back(s));
                }
            }
        });

        return this;
    }

    //apply render
    public final void applyRender(CAdData ad) {
        // Looks up the ad view and bottom view in the container, gets a renderer for the ad's
        // render type and renders into the container; layout changes run afterwards in the
        // onRendered hook. Any NullPointerException here is printed and swallowed, so bindAd still
        // goes on to register clicks and listeners.
        try {

            View adView = container.findViewById(R.id.meltezoAdView);
            View bottomView = container.findViewById(R.id.iv_ad);

            // requireStrategy returns null for an unknown render type; bindAd only calls here for
            // types 1 to 3, which AdManager maps to renderers.
            AdRenderer strategy = AdManager.requireStrategy(ad.getRenderType());
            strategy.setOnRendered(() -> {
                // Ads in the reward slot get layout changes plus an AdLayoutHelper aimed at the
                // bottom view or the container; every other slot just gets 10 dp of padding on all
                // sides.
                if (posId == EnvFlags.rewardId) {
                    AdLayoutHelper adLayoutHelper = new AdLayoutHelper();
                    if (ad.getAdType() != 1007 && ad.getAdType() != 1014) {
                        // Negated, so a larger multiAdDistance shrinks the bottom margin: with
                        // multiAdDistance 6 the bottom margin becomes 16 - 6 = 10.
                        int mt = -VmConf.get().multiAdDistance;
                        ViewUtils.setMargins(adView, 0, 15, 0, 16 + mt);
                        adLayoutHelper.setTarget(bottomView);
                    } else {
                        // Ad types 1007 and 1014 skip the margin change and instead get 5 dp of
                        // padding, with the whole container as the helper's target.
                        int padding = ViewUtils.dpToPx(5);
                        container.setPadding(padding, padding, padding, padding);
                        adLayoutHelper.setTarget(container);
                    }
                    adLayoutHelper.start();
                } else {
                    int padding = ViewUtils.dpToPx(10);
                    container.setPadding(padding, padding, padding, padding);
                }
            });
            strategy.setOnClosed(() -> {});
            strategy.render(ad, fragment, container);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void bindAd(CAdData ad) {
        // Without a container nothing is rendered or registered, so the ad gets no click, event,
        // download or dislike handling.
        if (container == null) return;

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(container);
        // Render types 1, 2 and 3 all go through applyRender; any other type is left unrendered,
        // but the container is still registered for clicks and all listeners are attached.
        int rt = ad.getRenderType();
        if (rt == 2) {
            applyRender(ad);
        } else if (rt == 3) {
            applyRender(ad);
        } else if (rt == 1) {
            applyRender(ad);
        }

        // The same one-item list holding the container is passed for both view lists, so the whole
        // container is the click area.
        ad.registerClickView(fragment.getActivity(), container, clickViewList, clickViewList);

        // Event callbacks only log; none changes state or reaches the caller.
        ad.setAdEventListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告曝光" + System.currentTimeMillis());
            }

            @Override
            public void onAdClick(View view) {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告点击");
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onRenderFail() {
                Log.d("adSdkDemo", "adSdkDemo **** event: 广告渲染失败");
            }
        });

        //监听下载
        ad.setDownLoadListener(new DownloadListener() {
            // Download events only log, and idle and progress updates are ignored.
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownLoadStart(String totalBytes, String mimeType) {
                Log.d("adSdkDemo", "adSdkDemo **** download: 开始下载");
            }

            @Override
            public void onDownloading(long percent, long totalBytes) {
            }

            @Override
            public void onDownloadPaused() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载暂停");
            }

            @Override
            public void onDownloadFailed() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载失败");
            }

            @Override
            public void onDownloadFinished() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 下载完成");
            }

            @Override
            public void onInstalled() {
                Log.d("adSdkDemo", "adSdkDemo **** download: 安装完成");
            }
        });

        ad.setDislikeListener(new DislikeListener() {
            @Override
            public void onSelected(int position, String value) {
                Log.d("adSdkDemo", "adSdkDemo **** dislike: " + value);
                // Hiding happens before the optional dislikeListener is told, so the slot
                // disappears even when no listener is set.
                container.setVisibility(View.GONE);

                if (dislikeListener != null){
                    dislikeListener.onSelected(position,value);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Mirrors destroyAd: resumes only a loaded ad that still has an ad entity.
     */
    public void resumeAd() {
        if (adData != null) {
            if (adData.getAdEntity() != null) {
                adData.resume();
            }
        }
    }

    /**
     * Must be set before the SDK reply arrives; a callback set later is not invoked for an ad
     * already loaded.
     */
    public NativeAdLoader setSuccessCallback(ResultCallback<CAdData> back) {
        this.successCallback = back;
        return this;
    }
}
