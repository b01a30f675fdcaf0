package app.xml;

import com.weldaza.fma.model.ClassSchedule;

import org.xmlpull.v1.XmlPullParser;

public class ClassScheduleParser extends XmlElementParser<ClassSchedule> {
    /**
     * Shared instance, used by asParser; it is stateless between calls.
     */
    private static final ClassScheduleParser instance = new ClassScheduleParser();

    /**
     * Reads one ClassSchedule element by feeding each recognised child into a
     * ClassSchedule.Builder, then building once the closing tag is reached. Nested Classes and
     * Clients lists come from ElementParser wrappers, and Staff, ClassDescription and Location
     * come from shared single-element parsers. The start and end dates and times are passed to the
     * builder as raw strings, unlike ClassDataParser, which converts its StartDateTime and
     * EndDateTime with toDate. Each weekday flag arrives as its own boolean child.
     */
    @Override
    public ClassSchedule parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "ClassSchedule");

        ClassSchedule.Builder builder = new ClassSchedule.Builder();

        // The loop runs until nextTag returns the ClassSchedule end tag; every branch must consume
        // its child completely first.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "DayThursday":
                    builder.setDayThursday(toBoolean(readText(parser)));
                    break;
                case "Classes":
                    // Each Class child is parsed by ClassDataParser through a new wrapper, so one
                    // schedule can carry the full class data, including its clients and visits.
                    builder.setClasses(ClassDataParser.asParser().parse(parser));
                    break;
                case "Clients":
                    builder.setClients(ClientParser.asParser().parse(parser));
                    break;
                case "SemesterID":
                    builder.setSemesterId(toInteger(readText(parser)));
                    break;
                case "DaySaturday":
                    builder.setDaySaturday(toBoolean(readText(parser)));
                    break;
                case "DayWednesday":
                    builder.setDayWednesday(toBoolean(readText(parser)));
                    break;
                case "Messages":
                    builder.setMessages(readTextList(parser, "string"));
                    break;
                case "StartDate":
                    // Kept as text; any conversion of the date and time strings is left to the
                    // builder or the model.
                    builder.setStartDateString(readText(parser));
                    break;
                case "StartTime":
                    builder.setStartTimeString(readText(parser));
                    break;
                case "ID":
                    builder.setId(toInteger(readText(parser)));
                    break;
                case "EndDate":
                    builder.setEndDateString(readText(parser));
                    break;
                case "EndTime":
                    builder.setEndTimeString(readText(parser));
                    break;
                case "Staff":
                    builder.setStaff(StaffParser.getInstance().parse(parser));
                    break;
                case "ClassDescription":
                    builder.setClassDescription(ClassDescriptionParser.getInstance().parse(parser));
                    break;
                case "DayFriday":
                    builder.setDayFriday(toBoolean(readText(parser)));
                    break;
                case "DayMonday":
                    builder.setDayMonday(toBoolean(readText(parser)));
                    break;
                case "DaySunday":
                    builder.setDaySunday(toBoolean(readText(parser)));
                    break;
                case "DayTuesday":
                    builder.setDayTuesday(toBoolean(readText(parser)));
                    break;
                case "Action":
                    builder.setAction(readText(parser));
                    break;
                case "Location":
                    builder.setLocation(LocationParser.getInstance().parse(parser));
                    break;
                case "IsAvailable":
                    builder.setAvailable(toBoolean(readText(parser)));
                    break;
                default:
                    // Unrecognised children are skipped, so a new field in the feed does not break
                    // parsing.
                    skip(parser);
                    break;
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "ClassSchedule");

        // build is called only after the end tag has been verified, so a malformed element throws
        // before any ClassSchedule is made.
        return builder.build();
    }

    public static ElementParser<ClassSchedule> asParser() {
        return new ElementParser<>(instance);
    }
}
