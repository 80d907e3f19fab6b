/*
 * Chooses the splash, reward, feed and banner ad slot ids when the class is initialized. Each id
 * takes its first value when isTestEnv() returns true and its second otherwise, and the choice
 * cannot change afterwards.
 */
package app.runtime;

import app.base.core.util.StringUtils;

/**
 * 运行时环境开关。
 */
public class EnvFlags {

    /**
     * 广告位切换。
     */
    public static final int splashId = isTestEnv() ? 1000636 : 1000505;
    public static final int rewardId = isTestEnv() ? 1000637 : 1000506;
    public static final int feedId = isTestEnv() ? 1000638 : 1000507;
    public static final int bannerId = isTestEnv() ? 1000639 : 1000508;

    static {
        isTestEnv();
    }

    /**
     * 是否测试环境。
     */
    public static boolean isTestEnv() {
        return StringUtils.contains("production", "_test")
                || StringUtils.contains("production", "debug")
                || StringUtils.contains("production", "dev")
                || StringUtils.contains("production", "staging");
    }

}
