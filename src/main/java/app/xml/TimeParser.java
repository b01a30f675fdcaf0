/*
 * Turns the text of the current element into a Time whose date-time comes from parseDate; unlike
 * the other element parsers here, it checks no tag name with require.
 */
package app.xml;

import com.weldaza.fma.model.Time;

import org.xmlpull.v1.XmlPullParser;

public class TimeParser extends XmlElementParser<Time> {
    private static final TimeParser instance = new TimeParser();

    @Override
    public Time parse(XmlPullParser parser) throws Exception {
        parser.getName();

        Time time = new Time();
        time.setDateTime(parseDate(readText(parser)));

        return time;
    }

    public static ElementParser<Time> createParser() {
        return new ElementParser<>(instance);
    }
}
