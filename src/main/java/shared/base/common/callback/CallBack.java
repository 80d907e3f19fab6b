/*
 * Has a single method, so a lambda can carry the data for one bridge message.
 */
package shared.base.common.callback;

/** The page's answer channel for one bridge message. */
public interface CallBack {
    void onCallBack(String data);
}
