package encoding;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 wrapping of text kept in bundles and intents (UTF-8, no line breaks); null stays null.
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
