/*
 * Subclasses turn one XML element from an XmlPullParser into a T, and ElementParser repeats one of
 * them over each child of a container to build a list. Parsing moves a shared cursor. Each parse
 * or read helper starts on an element's START_TAG and leaves the parser on that element's END_TAG,
 * so the caller's next nextTag reaches the next sibling or the container's end. skip passes over
 * unwanted subtrees. The to* helpers turn text into nullable values, and the parse* helpers turn
 * it into primitives with defaults.
 */
package app.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base of the SOAP XML parsers: reads one element into a T, with helpers to read text values.
 */
public abstract class XmlElementParser<T> {

	/**
	 * The pattern has no zone or fraction part, so parsed times use the JVM default time zone.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	/**
	 * Called on the element's START_TAG; must return on its END_TAG, or ElementParser's next
	 * nextTag lands inside the element.
	 */
	public abstract T parse(XmlPullParser parser) throws Exception;

	/**
	 * Parses a container element whose children are all read with the given element parser.
	 */
	public static class ElementParser<T> {
		private final XmlElementParser<T> elementParser;

		public ElementParser(XmlElementParser<T> elementParser) {
			this.elementParser = elementParser;
		}

		public List<T> parse(XmlPullParser parser) throws Exception {
			List<T> result = new ArrayList<>();
			// Stops at the container's END_TAG. nextTag throws if it meets text that is not
			// whitespace between children.
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				result.add(elementParser.parse(parser));
			}
			return result;
		}
	}

	protected static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		// For an empty element such as <a/>, next returns END_TAG right away and the result stays
		// "". Either way the parser ends on the END_TAG.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	protected static List<String> readTextList(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		List<String> result = new ArrayList<>();
		// Children named tag are read as text and any other child is skipped whole. The loop ends
		// on the container's END_TAG.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (tag.equals(parser.getName())) {
				result.add(readText(parser));
			} else {
				skip(parser);
			}
		}
		return result;
	}

	protected static List<String> readStringList(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
		return readTextList(parser, tag);
	}

	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Counts nesting so nested children are passed over. For <a><b/></a>: START b gives 2, END
		// b gives 1, END a gives 0 and stops on a's END_TAG.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.START_TAG:
					depth++;
					break;
			}
		}
	}

	protected static Integer toInteger(String text) {
		try {
			// Trims first, so " 42 " gives 42. "4.2", text out of int range and null (through the
			// caught NullPointerException) all give null.
			return Integer.valueOf(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}

	protected static Double toDecimal(String text) {
		try {
			return Double.valueOf(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}

	protected static Boolean toBoolean(String text) {
		// Boolean.valueOf is true only for "true" in any case. "yes" or blank text gives false,
		// and only null or "" gives null.
		return text == null || text.isEmpty() ? null : Boolean.valueOf(text.trim());
	}

	protected static Date toDate(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			// A new formatter on each call means no SimpleDateFormat instance is shared between
			// calls. parse(String) may stop before the end, so extra trailing text such as a zone
			// suffix is ignored.
			return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	protected static int parseInt(String text, int defaultValue) {
		Integer value = toInteger(text);
		// Any text toInteger rejects, including null, falls back to defaultValue.
		return value != null ? value : defaultValue;
	}

	protected static int parseInt(String text) {
		return parseInt(text, 0);
	}

	protected static double parseDouble(String text) {
		Double value = toDecimal(text);
		return value != null ? value : 0.0;
	}

	protected static long parseLong(String text) {
		try {
			// Same trimming as toInteger, but unparseable or null text gives 0 directly.
			return Long.parseLong(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0L;
		}
	}

	protected static boolean parseBoolean(String text) {
		// Maps the null from toBoolean (null or empty text) to false.
		return Boolean.TRUE.equals(toBoolean(text));
	}

	protected static Date parseDate(String text) {
		return toDate(text);
	}
}
