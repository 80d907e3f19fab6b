package sdk.ad.listener;

/*
 * Stand-in for the ad SDK group, which is not served: events of a shown native ad.
 */
import android.view.View;

public interface AdEventListener {
    void onAdShow();

    void onAdClick(View view);

    void onADStatusChanged();

    void onRenderFail();
}
