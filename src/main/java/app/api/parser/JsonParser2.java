/*
 * Contract shared by the parsers: turn one JSONObject into a model of type T.
 */
package app.api.parser;

import org.json.JSONObject;

public interface JsonParser2<T> {

    T parse2(JSONObject json);

}
