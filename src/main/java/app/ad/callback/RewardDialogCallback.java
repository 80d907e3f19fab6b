/*
 * Subclasses supply onReward, the single action to run once the reward is due.
 */
package app.ad.callback;

/** Told when a rewarded video has been watched to its end: the reward is due. */
public abstract class RewardDialogCallback {
    public abstract void onReward();
}
