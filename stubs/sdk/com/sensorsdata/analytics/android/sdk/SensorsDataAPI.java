package com.sensorsdata.analytics.android.sdk;

/*
 * Stand-in for Sensors analytics, which is not served: it keeps the events it is given.
 */
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    /** The events tracked so far, oldest first: name and properties. */
    public final List<Object[]> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        events.add(new Object[]{eventName, properties});
    }

    /**
     * Does nothing; the SDK's flush uploads its queued events at once.
     */
    public void flush() {
    }
}
