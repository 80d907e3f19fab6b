/*
 * Runs every submitted Runnable on one shared cached pool, which starts threads as needed and
 * reuses idle ones. Nothing waits for the work or reports how it ended.
 */
package lib.base.kit.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
