package lib.base.kit.util;

/** Work handed to {@link ThreadUtils#execute(Runnable)}. */
public abstract class Task implements Runnable {
}
