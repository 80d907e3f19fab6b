package sdk.ad.listener;

/*
 * Stand-in for the ad SDK group, which is not served: events of a rewarded video.
 */
import android.view.View;

public interface RewardAdListener {
    void onAdShow();

    void onAdClick(View view);

    void onAdClose();

    void onVideoComplete();

    void onSkipped();

    void onExtraReward();

    void onDownloadStart();

    void onDownloadFinished();

    void onDownloading(long progress, long total);

    void onInstalled();
}
