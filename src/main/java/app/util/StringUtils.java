package app.util;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class StringUtils {

	public static Spanned toSpanned(String html) {
		if (html == null) return new SpannableString("");
		return Html.fromHtml(html.replaceAll("\\r\\n", "<br>"));
	}

	public static String join(String[] names, String delimiter) {
		if (names == null) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			stringBuilder.append(names[i]);
			if (i < names.length - 1) {
				stringBuilder.append(delimiter);
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Uses {@link Html#fromHtml(String)} and {@link TextUtils#htmlEncode(String)} to remove html
	 * encoding, tags, and leading and trailing whitespace from a String.
	 * @param input to strip
	 * @return clean input
	 */
	public static String stripHtml(String input) {
		if (input == null) {
			return null;
		}
		// Drop anything that looks like an html entity
		return Html.fromHtml(Html.fromHtml(Html.fromHtml(TextUtils.htmlEncode(input).trim()).toString()
				.trim().replaceAll("&[^\\s]*;", "")).toString().trim() ).toString().trim();  // Remove whitespace
	}

	public static boolean isBlank(String input) {
		return input == null || input.length() <= 0;
	}

	public static int parseIntOrZero(String str) {
		int val = 0;
		try {
			val = Integer.valueOf(str);
		} catch (NumberFormatException e) {
		}
		return val;
	}
}
