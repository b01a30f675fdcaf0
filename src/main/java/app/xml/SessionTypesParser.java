/*
 * Fills a GetSessionTypesResponse from a FunctionDataXmlResult element, reading the rows under
 * Results with SessionTypeRowParser.
 */
package app.xml;

import com.weldaza.fma.model.GetSessionTypesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the FunctionDataXmlResult element of a SOAP response.
 */
public class SessionTypesParser extends BaseMindBodyResponseParser<GetSessionTypesResponse> {
    private static final SessionTypesParser instance = new SessionTypesParser();

    @Override
    protected boolean parseExtraField(String elementName, GetSessionTypesResponse response, XmlPullParser parser)
            throws Exception {
        // Results is the only child read here; other children return false, and rows are read as
        // session types whatever data function produced them, since the root tag is shared with
        // other function results.
        if (elementName.equals("Results")) {
            response.setSessionTypes(SessionTypeRowParser.createParser().parse(parser));
            return true;
        }
        return false;
    }

    public static SessionTypesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "FunctionDataXmlResult";
    }

    @Override
    protected GetSessionTypesResponse createResponse() {
        return new GetSessionTypesResponse();
    }
}
