/*
 * Turns a GetClientReferralTypesResult element into a GetClientReferralTypesResponse whose only
 * extra content is the ReferralTypes child, read as a list of strings through
 * XmlElementParser.readStringList. createResponse, getRootTag and parseExtraField supply the
 * response-specific parts of the shared response parser.
 */
package app.xml;

import com.weldaza.fma.model.GetClientReferralTypesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

public class ClientReferralTypesParser extends
                                  BaseMindBodyResponseParser<GetClientReferralTypesResponse> {
    private static final ClientReferralTypesParser instance = new ClientReferralTypesParser();

    @Override
    protected boolean parseExtraField(String elementName,
            GetClientReferralTypesResponse response, XmlPullParser parser) throws Exception {
        boolean didParse = true;
        if (elementName.equals("ReferralTypes")) {
            response.setClientReferralTypes(XmlElementParser.readStringList(parser, "string"));
        } else {
            // Every other element name makes the method return false without touching the parser.
            didParse = false;
        }
        return didParse;
    }

    public static ClientReferralTypesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetClientReferralTypesResult";
    }

    @Override
    protected GetClientReferralTypesResponse createResponse() {
        return new GetClientReferralTypesResponse();
    }
}
