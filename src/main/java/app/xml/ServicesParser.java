/*
 * Fills a GetServicesResponse from a FunctionDataXmlResult element, reading each row of its
 * Results child with ServiceRowParser.
 */
package app.xml;

import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the FunctionDataXmlResult element of a SOAP response.
 */
public class ServicesParser extends BaseMindBodyResponseParser<GetServicesResponse> {
    private static final ServicesParser instance = new ServicesParser();

    @Override
    protected boolean parseExtraField(String elementName, GetServicesResponse response, XmlPullParser parser)
            throws Exception {
        if (elementName.equals("Results")) {
            response.setServices(ServiceRowParser.createParser().parse(parser));
            return true;
        }
        return false;
    }

    public static ServicesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        // SessionTypesParser and StudioBillingInfoRequiredParser use this same root tag, so the
        // tag alone does not tell these results apart; the parser chosen decides what the rows
        // become.
        return "FunctionDataXmlResult";
    }

    @Override
    protected GetServicesResponse createResponse() {
        return new GetServicesResponse();
    }
}
