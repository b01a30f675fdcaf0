// Stand-in for the Pendo SDK (not served by any registry): only the members this app calls.
package sdk.pendo.io;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class Pendo {
    private static final String TAG = "Pendo";

    private Pendo() {
    }

    /**
     * Only logs; the real SDK sends analytics.
     */
    public static void initSDK(Application application, String apiKey, Object options) {
        Log.d(TAG, "SDK started (no reporting) for " + application.getPackageName());
    }

    public static void switchVisitor(String visitorId, String accountId,
            Map<String, Object> visitorData, Map<String, Object> accountData) {
        Log.d(TAG, "visitor " + visitorId + " account " + accountId + " " + visitorData + " " + accountData);
    }

    public static void clearVisitor() {
        Log.d(TAG, "visitor cleared");
    }
}
