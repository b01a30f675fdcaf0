/*
 * Reads one SessionType element into a SessionType object, with one setter per known child.
 * ScheduleItemParser uses it directly through getInstance, and it is also reachable through
 * createParser. Unknown children are skipped, and the final require checks that the loop ended on
 * the SessionType closing tag.
 */
package app.xml;

import com.weldaza.fma.model.SessionType;

import org.xmlpull.v1.XmlPullParser;

public class SessionTypeParser extends XmlElementParser<SessionType> {
    private static final SessionTypeParser instance = new SessionTypeParser();

    @Override
    public SessionType parse(XmlPullParser parser) throws Exception {
        // Because the check uses getElementName, a subclass that overrides it changes both the
        // opening and the closing tag expected.
        parser.require(XmlPullParser.START_TAG, null, getElementName());

        SessionType sessionType = new SessionType();

        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "ID":
                    sessionType.setId(parseInt(readText(parser)));
                    break;
                case "Name":
                    sessionType.setName(readText(parser));
                    break;
                case "Description":
                    sessionType.setDescription(readText(parser));
                    break;
                case "DefaultTimeLength":
                    sessionType.setDefaultTimeLength(parseInt(readText(parser)));
                    break;
                case "VTDescription":
                    // Description and VTDescription both write the description, so whichever
                    // appears later in the element wins. With Description "Yoga" followed by
                    // VTDescription "Online yoga", the stored value is "Online yoga".
                    sessionType.setDescription(readText(parser));
                    break;
                case "ProgramID":
                    sessionType.setProgramID(parseInt(readText(parser)));
                    break;
                case "ProgramName":
                    sessionType.setProgramName(readText(parser));
                    break;
                default:
                    skip(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, getElementName());

        return sessionType;
    }

    public static ElementParser<SessionType> createParser() {
        return new ElementParser<>(instance);
    }

    public static SessionTypeParser getInstance() {
        return instance;
    }

    protected String getElementName() {
        return "SessionType";
    }
}
