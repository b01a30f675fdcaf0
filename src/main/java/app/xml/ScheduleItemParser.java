/*
 * Builds one ScheduleItem from a ScheduleItem element, collecting child values into a
 * ScheduleItem.Builder and building once the children are exhausted. Nested SessionType, Location
 * and Staff elements are handed to those parsers' shared instances, and date-times are stored as
 * raw strings.
 */
package app.xml;

import com.weldaza.fma.model.ScheduleItem;

import org.xmlpull.v1.XmlPullParser;

public class ScheduleItemParser extends XmlElementParser<ScheduleItem> {
    private static final ScheduleItemParser instance = new ScheduleItemParser();

    @Override
    public ScheduleItem parse(XmlPullParser parser) throws Exception {
        // Throws unless the cursor sits on the ScheduleItem start tag.
        parser.require(XmlPullParser.START_TAG, null, "ScheduleItem");

        ScheduleItem.Builder builder = new ScheduleItem.Builder();

        // nextTag returns END_TAG at the closing tag, which ends the loop; unknown children go to
        // skip so the cursor stays aligned on the next sibling.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "ID": builder.setId(parseInt(readText(parser))); break;
                case "SessionType": builder.setSessionType(SessionTypeParser.getInstance().parse(parser)); break;
                case "Location": builder.setLocation(LocationParser.getInstance().parse(parser)); break;
                case "Staff": builder.setStaff(StaffParser.getInstance().parse(parser)); break;
                case "StartDateTime": builder.setStartDateTimeString(readText(parser)); break;
                case "EndDateTime": builder.setEndDateTimeString(readText(parser)); break;
                case "BookableEndDateTime": builder.setBookableEndDateTimeString(readText(parser)); break;
                default: skip(parser);
            }
        }

        return builder.build();
    }

    public static ElementParser<ScheduleItem> createParser() {
        return new ElementParser<>(instance);
    }
}
