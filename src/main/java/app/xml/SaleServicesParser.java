/*
 * Reads a GetServicesResult element: its Services child goes through ServiceParser into the
 * services list of a GetServicesResponse.
 */
package app.xml;

import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the GetServicesResult element of a SOAP response.
 */
public class SaleServicesParser extends BaseMindBodyResponseParser<GetServicesResponse> {
    private static final SaleServicesParser instance = new SaleServicesParser();

    @Override
    protected boolean parseExtraField(String elementName, GetServicesResponse response, XmlPullParser parser)
            throws Exception {
        // ServicesParser fills the same response type from the Results rows of a
        // FunctionDataXmlResult; the two differ only in root tag, child name and row parser.
        if (elementName.equals("Services")) {
            response.setServices(ServiceParser.createParser().parse(parser));
            return true;
        }
        return false;
    }

    public static SaleServicesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetServicesResult";
    }

    @Override
    protected GetServicesResponse createResponse() {
        return new GetServicesResponse();
    }
}
