/*
 * Global tap throttle built on one shared timestamp.
 */
package app.runtime;

public class ClickThrottle {

    public static long lastCheckMs = -1;
    public static final Long THRESHOLD_MS = 600L;

    /**
     * 校验：两次点击时间差<=阙值（自带记录更新）
     */
    public static boolean isWithinThreshold() {
        boolean match = false;

        // 检查间隔校验
        long currentMs = System.currentTimeMillis();
        // The first call only records the time and returns false. Later calls return true within
        // 600 ms of the previous call, so calls at 1000, 1500 and 2200 ms return false, true,
        // false. The timestamp moves on every call, so taps 500 ms apart stay blocked.
        if (lastCheckMs == -1) {
            lastCheckMs = currentMs;
            return match;
        }

        long elapsed = currentMs - lastCheckMs;

        if (elapsed <= THRESHOLD_MS) {
            match = true;// 太频繁，不放行
        }

        lastCheckMs = currentMs;// 记录最新点击时间戳

        return match;
    }

}
