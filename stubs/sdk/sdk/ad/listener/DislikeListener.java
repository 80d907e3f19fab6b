package sdk.ad.listener;

/*
 * Stand-in for the ad SDK group, which is not served: the user's "not interested" choice.
 */
public interface DislikeListener {
    void onSelected(int position, String value);

    void onCancel();
}
