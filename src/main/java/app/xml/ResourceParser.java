/*
 * Reads one Resource element into a Resource model, taking an integer ID and a text Name and
 * skipping any other children. ClassDataParser uses it through the shared instance.
 */
package app.xml;

import com.weldaza.fma.model.Resource;

import org.xmlpull.v1.XmlPullParser;

public class ResourceParser extends XmlElementParser<Resource> {
    private static final ResourceParser instance = new ResourceParser();

    @Override public Resource parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "Resource");

        Resource resource = new Resource();

        // Each child is consumed up to its end tag, so the next nextTag call advances to a sibling
        // or to the closing Resource tag.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "ID":
                    resource.setId(toInteger(readText(parser)));
                    break;
                case "Name":
                    resource.setName(readText(parser));
                    break;
                default:
                    skip(parser);
            }
        }

        // Checks the closing tag, so the caller resumes right after this element.
        parser.require(XmlPullParser.END_TAG, null, "Resource");

        return resource;
    }

    public static ResourceParser getInstance() {
        return instance;
    }

}
