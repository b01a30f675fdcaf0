package app.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.parser.JsonParser2;

/** Helpers for the hand-written org.json parsers. */
public final class JsonUtils {

    private JsonUtils() {
    }

    /*
     * Parses json with parser: each object of a JSONArray, or a single JSONObject as a one-item list.
     * Anything else gives an empty list.
     */
    public static <T> List<T> parseList(Object json, JsonParser2<T> parser) {
        List<T> list = new ArrayList<>();
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                T item = parser.parse2(array.optJSONObject(i));
                if (item != null) {
                    list.add(item);
                }
            }
        } else if (json instanceof JSONObject) {
            T item = parser.parse2((JSONObject) json);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
