/*
 * Puts the ad's view into the page's container, sets a listener on the ad, and then asks the ad to
 * show over the host activity. Of all the ad's events only close is handled: it reports the reward
 * to the callback and closes the page. The page must be made with newInstance, because that is
 * where the ad and callback that onInit uses are set.
 */
package com.bravatro.xingfuyouyu.controller.other;

import android.view.View;
import android.view.ViewGroup;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyouyu.R;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import app.ad.callback.RewardDialogCallback;
import sdk.ad.listener.RewardAdListener;

/** A page that plays a rewarded video drawn in the app; the reward is due when it closes. */
public class AdFragment extends BaseFragment {
    private CAdVideoData ad;
    private RewardDialogCallback callback;

    public static AdFragment newInstance(CAdVideoData ad, RewardDialogCallback callback) {
        AdFragment fragment = new AdFragment();
        fragment.ad = ad;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_ad;
    }

    @Override
    public void onInit() {
        ViewGroup container = (ViewGroup) findView(R.id.adVideoContainer);
        container.addView(ad.getAdView(getContext()));
        // Every event except close is ignored, so the reward is reported on close whether the
        // video finished or was skipped.
        ad.setRewardAdListener(new RewardAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick(View view) {
            }

            @Override
            public void onAdClose() {
                // The reward is reported while the page is still on the stack, before close
                // removes it.
                callback.onReward();
                close();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkipped() {
            }

            @Override
            public void onExtraReward() {
            }

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onDownloading(long progress, long total) {
            }

            @Override
            public void onInstalled() {
            }
        });
        ad.showAd(hostActivity());
    }
}
