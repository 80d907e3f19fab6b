/*
 * Shows a rewarded video ad for a fragment, throttled by a static timestamp of the last delivered
 * reward that all instances share. show checks the gate and that timestamp, shows a tip toast and
 * calls loadVideo. The SDK reply either shows the ad directly for render type 1 or opens an
 * AdFragment for render type 2, and in both paths the reward callback fires and lastShowTime is
 * stamped. Success and fail callbacks are posted to the main thread.
 */
package app.ad.loader;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ad.callback.RewardDialogCallback;
import app.home.deeplink.FeatureGate;
import app.runtime.MainThread;

import core.common.OnBindSuccessListener;
import base.common.ResultCallback;
import app.base.core.helper.ToastUtil;
import sdk.ad.listener.AdCallback;
import sdk.ad.listener.RewardAdListener;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.bravatro.xingfuyouyu.controller.other.AdFragment;

public class VideoAdLoader {

    public ResultCallback<String> failCallback;
    public ResultCallback<CAdVideoData> successCallback;
    public BaseFragment fragment;
    public String adPage;
    public int position;
    public int posId;
    /**
     * Called when the ad closes or the AdFragment reports a reward; when null, no reward is given
     * and lastShowTime is not updated.
     */
    public RewardDialogCallback rewardListener;
    public String rewardTip;

    /**
     * Notified only when show refuses because of the throttle.
     */
    public OnBindSuccessListener closeListener;

    /**
     * 0 means no reward yet. It is set when a reward is delivered, not when show is called, so
     * repeated show calls before any reward are never throttled.
     */
    public static long lastShowTime = 0L;


    /**
     * Delegates to createWithTip with a fixed default tip text.
     */
    public static VideoAdLoader create(@NonNull BaseFragment fragment, String adPage, int position, RewardDialogCallback rewardListener, int posId) {
        return createWithTip(fragment, adPage, "观看完视频可获得奖励…", position, rewardListener, posId);
    }

    public static VideoAdLoader createWithTip(@NonNull BaseFragment fragment, String adPage, String tip, int position, RewardDialogCallback rewardListener, int posId) {
        VideoAdLoader loader = new VideoAdLoader();
        loader.fragment = fragment;
        loader.adPage = adPage;
        loader.position = position;
        loader.rewardListener = rewardListener;
        loader.rewardTip = tip;
        loader.posId = posId;
        return loader;
    }

    public VideoAdLoader setFailCallback(ResultCallback<String> callback) {
        this.failCallback = callback;
        return this;
    }

    public VideoAdLoader show() {
        if (FeatureGate.isEnabled()) return this;

        long now = System.currentTimeMillis();
        long span = now - lastShowTime;

        // A request goes out on first use or when more than 3000 ms have passed since the last
        // reward; exactly 3000 ms still counts as too soon.
        if (lastShowTime == 0 || (span > 3000)) {

            ToastUtil.show(rewardTip);

            // No container is passed; loadVideo builds its request without one.
            return loadVideo(null);

        } else {
            // Integer division gives the seconds left: with span 1200 the toast says 3 - 1 = 2,
            // and with span 500 it says 3.
            ToastUtil.show("不能频繁观看视频，请于" + (3 - (span / 1000)) + "秒后重试");

            if (closeListener != null){
                closeListener.onBindSuccess();
            }

        }
        return this;
    }

    public final VideoAdLoader loadVideo(ViewGroup container) {
        // Returns null, not this, when there is no fragment; show hands that null back to its
        // caller.
        if (fragment == null) return null;
        BaseAdRequestConfig adConfig = new BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPostion(false)
                .setAdPage(adPage)
                .setPosition(position)
                .build();
        SdkAdLoader.loadVideo(fragment.hostActivity(), adConfig, new AdCallback<CAdVideoData>() {
            @Override
            public void onAdLoad(CAdVideoData ad) {

                if (successCallback != null) {
                    // Posted to the main thread, so it may run after the ad below has already
                    // started showing.
                    MainThread.post(() -> successCallback.back(ad));
                }
                Log.e("AdVideo","===== adType" + ad.getAdType());

                // Render type 1 is shown by the SDK over the host activity; type 2 is wrapped in
                // an AdFragment opened from this fragment; any other type is loaded but never
                // shown, and no reward follows.
                if (ad.getRenderType() == 1) {
                    ad.showAd(fragment.hostActivity());
                    ad.setRewardAdListener(new RewardAdListener() {
                        @Override
                        public void onAdShow() {
                            Log.e("AdVideo","==onAdShow");
                        }

                        @Override
                        public void onAdClick(View view) {
                            Log.e("AdVideo","==onAdClick");
                        }

                        @Override
                        public void onAdClose() {
                            Log.e("AdVideo","==onAdClose");
                            // The reward is granted on close whether or not onVideoComplete or
                            // onSkipped came first, since those only log.
                            if (rewardListener != null) {
                                rewardListener.onReward();
                                lastShowTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.e("AdVideo","==onVideoComplete");
                        }

                        @Override
                        public void onSkipped() {
                            Log.e("AdVideo","==onSkipped");
                        }

                        @Override
                        public void onExtraReward() {
                            Log.e("AdVideo","==onExtraReward");
                        }

                        @Override
                        public void onDownloadStart() {
                            Log.e("AdVideo","==onDownloadStart");
                        }

                        @Override
                        public void onDownloadFinished() {
                            Log.e("AdVideo","==onDownloadFinished");
                        }

                        @Override
                        public void onDownloading(long pro, long total) {
                            Log.e("AdVideo","==onDownLoading");
                        }

                        @Override
                        public void onInstalled() {
                            Log.e("AdVideo","==onInstalled");
                        }
                    });
                } else if (ad.getRenderType() == 2) {
                    // The AdFragment reports its reward through this callback, which forwards to
                    // rewardListener and stamps the throttle just as the type 1 path does.
                    AdFragment adFragment = AdFragment.newInstance(ad, new RewardDialogCallback() {
                        @Override
                        public void onReward() {
                            if (rewardListener != null) {
                                rewardListener.onReward();
                                lastShowTime = System.currentTimeMillis();
                            }
                        }
                    });
                    fragment.open(adFragment);
                }
            }

            @Override
            public void onAdFail(String s) {
                Log.e("AdVideo","==onAdFail");

                // lastShowTime is untouched on failure, so the throttle does not block an
                // immediate retry.
                if (failCallback != null) {
                    MainThread.post(() -> failCallback.back(s));
                }
            }
        });

        return this;
    }


}
