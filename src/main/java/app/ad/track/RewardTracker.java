/*
 * Sends one analytics status event each time it is called, so call it exactly once per granted
 * reward.
 */
package app.ad.track;

import app.analytics.AnalyticsEvents;

/** Counts the rewards that rewarded videos granted. */
public class RewardTracker {

    public static void track() {
        AnalyticsEvents.trackStatus("reward_video", "rewarded");
    }
}
