package core.wall.sdk.task;

/*
 * Stand-in for the task wall's check-app task, which is not served: it remembers that it began.
 */
public class CheckAppTask {
    public static long startedAt;

    public static void start() {
        startedAt = System.currentTimeMillis();
    }
}
