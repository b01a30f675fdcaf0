/*
 * Reads one Visit element into a Visit object. Scalar children are converted to long, int, boolean
 * or date values, and nested Staff, Location and Client elements are delegated to those parsers'
 * shared instances while the cursor is on the nested start tag. The closing require ensures the
 * loop ended on the Visit end tag.
 */
package app.xml;

import com.weldaza.fma.model.Visit;

import org.xmlpull.v1.XmlPullParser;

public class VisitParser extends XmlElementParser<Visit> {
    private static final VisitParser instance = new VisitParser();

    @Override
    public Visit parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "Visit");

        Visit visit = new Visit();

        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "ID": visit.setId(parseLong(readText(parser))); break;
                // ClassID and AppointmentID go through the two-argument parseInt with 0 as the
                // second argument, unlike ID, which is parsed with parseLong.
                case "ClassID": visit.setClassID(parseInt(readText(parser), 0)); break;
                case "Name": visit.setName(readText(parser)); break;
                case "StartDateTime": visit.setStartDateTime(parseDate(readText(parser))); break;
                case "EndDateTime": visit.setEndDateTime(parseDate(readText(parser))); break;
                case "LateCancelled": visit.setLateCancelled(parseBoolean(readText(parser))); break;
                case "WebSignup": visit.setWebSignup(parseBoolean(readText(parser))); break;
                case "SignedIn": visit.setSignedIn(parseBoolean(readText(parser))); break;
                case "MakeUp": visit.setMakeUp(parseBoolean(readText(parser))); break;
                // StaffParser requires the Staff start tag on entry and finishes on the Staff end
                // tag, so the next nextTag call here moves past the nested element.
                case "Staff": visit.setStaff(StaffParser.getInstance().parse(parser)); break;
                case "Location": visit.setLocation(LocationParser.getInstance().parse(parser)); break;
                case "Client": visit.setClient(ClientParser.getInstance().parse(parser)); break;
                case "AppointmentID": visit.setAppointmentID(parseInt(readText(parser), 0)); break;
                default: skip(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Visit");

        return visit;
    }

    public static ElementParser<Visit> createParser() {
        return new ElementParser<>(instance);
    }
}
