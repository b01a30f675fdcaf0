// Stand-in for the New Relic agent (not served by any registry): only the members this app calls.
package com.newrelic.agent.android.background;

import android.util.Log;

public final class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    private int startedActivities;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        if (startedActivities++ == 0) {
            // Only logs; New Relic notifies state listeners.
            Log.d("NewRelic", "application in foreground");
        }
    }

    public synchronized void activityStopped() {
        if (startedActivities > 0 && --startedActivities == 0) {
            Log.d("NewRelic", "application in background");
        }
    }
}
