package com.meltezo.adsdkgroup.model.video;

/*
 * Stand-in for the ad SDK group, which is not served: a rewarded video: once shown it plays to its end and closes.
 */
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meltezo.adsdkgroup.model.CAdData;

import sdk.ad.listener.RewardAdListener;

public class CAdVideoData extends CAdData {
    private RewardAdListener listener;

    public CAdVideoData(int posId, int renderType) {
        super(posId, renderType, 2);
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /** Plays the video: the listener hears it shown, completed and closed, on the main looper. */
    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
