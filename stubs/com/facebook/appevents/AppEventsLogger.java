// Stand-in for the Facebook SDK's AppEventsLogger: writes each event name to the log; nothing is
// sent.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d("AppEventsLogger", eventName);
    }
}
