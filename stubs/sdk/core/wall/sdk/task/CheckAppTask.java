package core.wall.sdk.task;

/*
 * Stand-in for the task wall's check-app task, which is not served: starting it does nothing.
 */
public class CheckAppTask {

    public static void start() {
    }
}
