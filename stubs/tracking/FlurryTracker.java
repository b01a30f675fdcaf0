// Stand-in for the Flurry analytics agent (not on this build's classpath), written from this app's callers.
package tracking;

import android.content.Context;

import java.util.Map;

public final class FlurryTracker {

    private static String userId;
    private static String versionName;
    private static boolean started;

    private FlurryTracker() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    /** Events are only sent once the agent has been started with {@link Builder#build}; here they go nowhere. */
    public static void logEvent(String eventName, Map<String, String> parameters) {
        if (!started) {
            return;
        }
    }

    public interface Listener {
        void onSessionStarted();
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean captureUncaughtExceptions;
        private Listener listener;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the agent for the app and reports the session start to the listener. */
        public void build(Context context, String apiKey) {
            started = true;
            if (listener != null) {
                listener.onSessionStarted();
            }
        }
    }
}
