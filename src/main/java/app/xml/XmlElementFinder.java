package app.xml;

import android.util.Xml;

import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;

public class XmlElementFinder {
    /**
     * Search through every element until an element with the name <code>elementName</code> is found.
     * Then that element's <code>XmlPullParser</code> is handed over to the parser.
     */
    public static <T> T parseElement(
            Reader source,
            String elementName,
            XmlElementParser<T> parser) throws Exception {

        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(source);

        int currentEventType = pullParser.getEventType();
        boolean parsed = false;

        T result = null;

        while (!parsed && (currentEventType != XmlPullParser.END_DOCUMENT)) {
            if (currentEventType == XmlPullParser.START_TAG) {
                if (pullParser.getName().equals(elementName)) {
                    result = parser.parse(pullParser);
                    parsed = true;
                    continue;
                }
            }

            currentEventType = pullParser.next();
        }

        pullParser.setInput(null);

        return result;
    }
}
