// Stand-in for the New Relic agent (not served by any registry): only the members this app calls.
package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public final class NewRelic {
    private static final String TAG = "NewRelic";
    private static final Set<FeatureFlag> enabledFeatures = EnumSet.noneOf(FeatureFlag.class);

    private final String applicationToken;
    private int logLevel;

    private NewRelic(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    public NewRelic withLogLevel(int level) {
        logLevel = level;
        return this;
    }

    /**
     * Only writes a debug log line; the real agent's start begins instrumenting the app and
     * reporting to New Relic, which nothing in this stub does.
     */
    public void start(Context context) {
        Log.d(TAG, "agent started (no reporting), log level " + logLevel + ", features " + enabledFeatures);
    }

    public static void enableFeature(FeatureFlag flag) {
        enabledFeatures.add(flag);
    }

    public static void setAttribute(String name, String value) {
        Log.d(TAG, "attribute " + name + "=" + value);
    }

    public static void setAttribute(String name, double value) {
        Log.d(TAG, "attribute " + name + "=" + value);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public static void setInteractionName(String name) {
        Log.d(TAG, "interaction " + name);
    }

    public static void recordCustomEvent(String eventType, Map<String, Object> attributes) {
        Log.d(TAG, "event " + eventType + " " + attributes);
    }

    public static void recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
        Log.d(TAG, "event " + eventType + "/" + eventName + " " + attributes);
    }

    public static void recordBreadcrumb(String name, Map<String, Object> attributes) {
        Log.d(TAG, "breadcrumb " + name + " " + attributes);
    }
}
