/*
 * Static JSON helpers over one shared Gson instance; toJson and fromJson repeat the logic of
 * serialize and deserialize.
 */
package serialization;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON strings and back, for bundles, intents and logs.
 */
public final class BodySerializer {

	private static final Gson gson = new Gson();

	private BodySerializer() {
	}

	public static String serialize(Object value) {
		return gson.toJson(value);
	}

	public static <T> T deserialize(String json, Class<T> type) {
		return json == null ? null : gson.fromJson(json, type);
	}

	public static String toJson(Object value) {
		return serialize(value);
	}

	/**
	 * Takes a reflection Type so generic targets such as lists can be read; a null string gives
	 * null.
	 */
	public static <T> T fromJson(String json, Type type) {
		return json == null ? null : gson.fromJson(json, type);
	}
}
