/*
 * Reads one Program element into a Program model, converting ID to an integer and keeping Name and
 * ScheduleType as text. Unknown children are skipped. ClassDescriptionParser reaches it through
 * the shared instance.
 */
package app.xml;

import com.weldaza.fma.model.Program;

import org.xmlpull.v1.XmlPullParser;

public class ProgramParser extends XmlElementParser<Program> {
    private static final ProgramParser instance = new ProgramParser();

    @Override public Program parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "Program");

        Program program = new Program();

        // Loops until the Program end tag, handling the children in any order.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "ID":
                    program.setId(toInteger(readText(parser)));
                    break;
                case "Name":
                    program.setName(readText(parser));
                    break;
                case "ScheduleType":
                    program.setScheduleType(readText(parser));
                    break;
                default:
                    skip(parser);
            }
        }

        // Throws if the loop stopped on an end tag other than Program's.
        parser.require(XmlPullParser.END_TAG, null, "Program");

        return program;
    }

    public static ProgramParser getInstance() {
        return instance;
    }
}
