package tracking.event.core;

/*
 * Stand-in for the event tracker, which is not served: it keeps the events it is given.
 */
import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    public final List<String> events = new ArrayList<>();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String event) {
        events.add(event);
    }
}
