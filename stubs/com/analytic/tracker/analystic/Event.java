// Stand-in for the analytics tracker's Event: an event name with its parameters.
package com.analytic.tracker.analystic;

import android.os.Bundle;

public class Event {
    private final String name;
    private final Bundle bundle;

    public Event(String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle;
    }

    public String getName() {
        return name;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
