package sdk.ad.listener;

/*
 * Stand-in for the ad SDK group, which is not served: events of a splash ad.
 */
public interface SplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onError(String message);

    void onAdSkip();

    void onAdTimeOver();
}
