/*
 * Reads one ClassDescription element into a ClassDescription model. Text children are stored
 * directly or converted to a date or integer, and Program and SessionType are delegated to their
 * parsers' shared instances. The cursor must start on the ClassDescription start tag and ends on
 * its end tag.
 */
package app.xml;

import com.weldaza.fma.model.ClassDescription;

import org.xmlpull.v1.XmlPullParser;

public class ClassDescriptionParser extends XmlElementParser<ClassDescription> {
    private static final ClassDescriptionParser instance = new ClassDescriptionParser();

    @Override
    public ClassDescription parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "ClassDescription");

        ClassDescription classDescription = new ClassDescription();

        // Loops over the direct children in any order until nextTag reaches the closing tag. Each
        // branch must leave the cursor on its child's end tag.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "Prereq":
                    classDescription.setPrereq(readText(parser));
                    break;
                case "LastUpdated":
                    classDescription.setLastUpdated(toDate(readText(parser)));
                    break;
                case "Description":
                    classDescription.setDescription(readText(parser));
                    break;
                case "ID":
                    classDescription.setId(toInteger(readText(parser)));
                    break;
                case "Name":
                    classDescription.setName(readText(parser));
                    break;
                case "Notes":
                    classDescription.setNotes(readText(parser));
                    break;
                case "Program":
                    classDescription.setProgram(ProgramParser.getInstance().parse(parser));
                    break;
                case "SessionType":
                    classDescription.setSessionType(SessionTypeParser.getInstance().parse(parser));
                    break;
                default:
                    // Any unrecognised child is skipped in full, so that a nested tag under it is
                    // not mistaken for a field of this element.
                    skip(parser);
            }
        }

        // Confirms that the loop stopped on this element's own end tag and not some other one.
        parser.require(XmlPullParser.END_TAG, null, "ClassDescription");

        return classDescription;
    }

    public static ClassDescriptionParser getInstance() {
        return instance;
    }
}
