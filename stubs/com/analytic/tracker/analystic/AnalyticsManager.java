// Stand-in for the analytics tracker's AnalyticsManager: keeps the tracked events in order and writes
// each name to the log; nothing is sent.
package com.analytic.tracker.analystic;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    private static AnalyticsManager instance;

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private AnalyticsManager() {
    }

    public static synchronized void init(Context context) {
        getInstance();
    }

    /**
     * One instance per process, made on first use.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * No events are sent to Facebook from here.
     */
    public static void setFacebookEnabled() {
        Log.d(TAG, "Facebook tracking on (local only)");
    }

    /**
     * No events are sent to Firebase from here.
     */
    public static void setFirebaseEnabled() {
        Log.d(TAG, "Firebase tracking on (local only)");
    }

    public void trackEvent(Event event) {
        events.add(event);
        Log.d(TAG, event.getName());
    }

    /**
     * The tracked events, oldest first.
     */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
