// Stand-in for the New Relic agent (not served by any registry): only the members this app calls.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public final class GsonInstrumentation {
    private GsonInstrumentation() {
    }

    /**
     * Each method here only hands the call to Gson; the real agent's versions also record a trace
     * around the Gson call.
     */
    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Gson gson, Reader json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Gson gson, Reader json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Gson gson, JsonReader reader, Type typeOfT) {
        return gson.fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Gson gson, JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
