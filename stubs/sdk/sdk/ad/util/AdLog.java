package sdk.ad.util;

/*
 * Stand-in for the ad SDK group, which is not served: its log switch.
 */
public class AdLog {
    public static boolean debug;
}
