/*
 * Maps a GetRequiredClientFieldsResult element onto a GetRequiredClientFieldsResponse whose one
 * field read here is a list of texts taken from the string elements under RequiredClientFields.
 */
package app.xml;

import com.weldaza.fma.model.GetRequiredClientFieldsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the GetRequiredClientFieldsResult element of a SOAP response.
 */
public class RequiredClientFieldsParser extends BaseMindBodyResponseParser<GetRequiredClientFieldsResponse> {
    private static final RequiredClientFieldsParser instance = new RequiredClientFieldsParser();

    @Override
    protected boolean parseExtraField(String elementName, GetRequiredClientFieldsResponse response, XmlPullParser parser)
            throws Exception {
        if (elementName.equals("RequiredClientFields")) {
            // Each child named string adds its text to the list; the field names stay as plain
            // text and are not mapped to any other type.
            response.setRequiredClientFields(readTextList(parser, "string"));
            return true;
        }
        return false;
    }

    public static RequiredClientFieldsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetRequiredClientFieldsResult";
    }

    @Override
    protected GetRequiredClientFieldsResponse createResponse() {
        return new GetRequiredClientFieldsResponse();
    }
}
