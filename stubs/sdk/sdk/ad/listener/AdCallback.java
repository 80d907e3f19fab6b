package sdk.ad.listener;

/*
 * Stand-in for the ad SDK group, which is not served: the answer to an ad request.
 */
public interface AdCallback<T> {
    void onAdLoad(T ad);

    void onAdFail(String message);
}
