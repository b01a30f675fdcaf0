/*
 * Reads an AddClientsToClassesResult element into an AddClientsToClassesResponse, handing its
 * Classes child to the class-data list parser and reporting every other child as not handled.
 */
package app.xml;

import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the AddClientsToClassesResult element of a SOAP response.
 */
public class AddClientsToClassesParser extends BaseMindBodyResponseParser<AddClientsToClassesResponse> {
    /**
     * The single instance that getInstance returns; the class keeps no fields of its own.
     */
    private static final AddClientsToClassesParser instance = new AddClientsToClassesParser();

    @Override
    protected boolean parseExtraField(String elementName, AddClientsToClassesResponse response, XmlPullParser parser)
            throws Exception {
        // Only the element named exactly Classes is read here; returning false for other names
        // leaves them to BaseMindBodyResponseParser.
        if (elementName.equals("Classes")) {
            response.setClasses(ClassDataParser.asParser().parse(parser));
            return true;
        }
        return false;
    }

    public static AddClientsToClassesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "AddClientsToClassesResult";
    }

    @Override
    protected AddClientsToClassesResponse createResponse() {
        return new AddClientsToClassesResponse();
    }
}
