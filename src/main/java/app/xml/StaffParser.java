/*
 * Reads one Staff element into a Staff object, mapping each known child to a setter and skipping
 * the rest. ScheduleItemParser and VisitParser call it through getInstance while their cursor is
 * on a nested Staff start tag. It returns with the cursor on the matching end tag, so the caller's
 * nextTag loop continues with the next sibling.
 */
package app.xml;

import com.weldaza.fma.model.Staff;

import org.xmlpull.v1.XmlPullParser;

public class StaffParser extends XmlElementParser<Staff> {
    private static final StaffParser instance = new StaffParser();

    @Override
    public Staff parse(XmlPullParser parser) throws Exception {
        // Run code to parse typical Staff element.
        parser.require(XmlPullParser.START_TAG, null, "Staff");

        Staff staff = new Staff();

        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "ID": staff.setId(parseLong(readText(parser))); break;
                case "FirstName": staff.setFirstName(readText(parser)); break;
                case "LastName": staff.setLastName(readText(parser)); break;
                case "Name": staff.setName(readText(parser)); break;
                case "Bio": staff.setBio(readText(parser)); break;
                case "ImageURL": staff.setImageUrl(readText(parser)); break;
                // The tag must appear exactly as isMale, since a switch on strings is
                // case-sensitive.
                case "isMale": staff.setMale(parseBoolean(readText(parser))); break;
                default: skip(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Staff");

        return staff;
    }

    public static ElementParser<Staff> createParser() {
        return new ElementParser<>(instance);
    }

    public static StaffParser getInstance() {
        return instance;
    }
}
