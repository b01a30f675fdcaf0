/*
 * Reads one Class element from a pull parser into a ClassData model. Each child tag is matched by
 * name and either converted from its text or handed to another element parser for nested
 * structures. The Clients and Visits containers go through wrapper parsers, while single nested
 * objects use the shared instances of their parsers. The call must start on the Class start tag
 * and returns with the cursor on its matching end tag.
 */
package app.xml;

import com.weldaza.fma.model.ClassData;

import org.xmlpull.v1.XmlPullParser;

public class ClassDataParser extends XmlElementParser<ClassData> {
    /**
     * One shared instance is reused by every wrapper from asParser; this works because parse keeps
     * its working state in locals.
     */
    private final static ClassDataParser instance = new ClassDataParser();

    @Override
    public ClassData parse(XmlPullParser parser) throws Exception {
        // Throws unless the cursor is on a Class start tag; passing a null namespace means any
        // namespace matches.
        parser.require(XmlPullParser.START_TAG, null, "Class");

        ClassData classData = new ClassData();

        // nextTag skips whitespace and yields START_TAG for each child until the Class end tag
        // ends the loop. Each branch must consume its child through that child's end tag, or the
        // next call would land inside it. A repeated child overwrites the earlier value.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "Clients":
                    // This is a plural container, parsed through a fresh ElementParser that wraps
                    // ClientParser's instance.
                    classData.setClients(ClientParser.asParser().parse(parser));
                    break;
                case "SemesterID":
                    classData.setSemesterId(toInteger(readText(parser)));
                    break;
                case "Visits":
                    classData.setVisits(VisitParser.createParser().parse(parser));
                    break;
                case "StartDateTime":
                    classData.setStartDateTime(toDate(readText(parser)));
                    break;
                case "IsWaitlistAvailable":
                    classData.setIsWaitlistAvailable(toBoolean(readText(parser)));
                    break;
                case "WebCapacity":
                    classData.setWebCapacity(toInteger(readText(parser)));
                    break;
                case "IsEnrolled":
                    classData.setIsEnrolled(toBoolean(readText(parser)));
                    break;
                case "ClassScheduleID":
                    classData.setClassScheduleId(toInteger(readText(parser)));
                    break;
                case "MaxCapacity":
                    classData.setMaxCapacity(toInteger(readText(parser)));
                    break;
                case "Messages":
                    // Collects the text of the string children under Messages.
                    classData.setMessages(readTextList(parser, "string"));
                    break;
                case "Resource":
                    classData.setResource(ResourceParser.getInstance().parse(parser));
                    break;
                case "ID":
                    classData.setId(toInteger(readText(parser)));
                    break;
                case "Staff":
                    classData.setStaff(StaffParser.getInstance().parse(parser));
                    break;
                case "WebBooked":
                    classData.setWebBooked(toInteger(readText(parser)));
                    break;
                case "TotalBooked":
                    classData.setTotalBooked(toInteger(readText(parser)));
                    break;
                case "ClassDescription":
                    classData.setClassDescription(ClassDescriptionParser.getInstance().parse(parser));
                    break;
                case "TotalBookedWaitlist":
                    classData.setTotalBookedWaitlist(toInteger(readText(parser)));
                    break;
                case "IsCanceled":
                    classData.setIsCanceled(toBoolean(readText(parser)));
                    break;
                case "Substitute":
                    classData.setSubstitute(toBoolean(readText(parser)));
                    break;
                case "HideCancel":
                    classData.setHideCancel(toBoolean(readText(parser)));
                    break;
                case "EndDateTime":
                    classData.setEndDateTime(toDate(readText(parser)));
                    break;
                case "Action":
                    classData.setAction(readText(parser));
                    break;
                case "Active":
                    classData.setActive(toBoolean(readText(parser)));
                    break;
                case "Location":
                    classData.setLocation(LocationParser.getInstance().parse(parser));
                    break;
                case "IsAvailable":
                    classData.setIsAvailable(toBoolean(readText(parser)));
                    break;
                default:
                    // Unknown children are skipped whole so the loop stays on sibling boundaries;
                    // fields with no matching child stay unset here.
                    skip(parser);
                    break;
            }
        }

        parser.require(XmlPullParser.END_TAG, null, "Class");

        return classData;
    }

    /**
     * Gives a new wrapper around the shared instance on each call; ClassScheduleParser uses it for
     * Classes.
     */
    public static ElementParser<ClassData> asParser() {
        return new ElementParser<>(instance);
    }

}
