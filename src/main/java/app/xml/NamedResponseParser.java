/*
 * Supplies the shared part of visit-list parsers: a fresh GetVisitsResponse from createResponse
 * and the reading of its Visits child, leaving getRootTag to each concrete subclass.
 */
package app.xml;

import com.weldaza.fma.model.GetVisitsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/** A response holding a list of visits, under the root tag its subclass names. */
public abstract class NamedResponseParser extends BaseMindBodyResponseParser<GetVisitsResponse> {

    @Override
    protected GetVisitsResponse createResponse() {
        return new GetVisitsResponse();
    }

    @Override
    protected boolean parseExtraField(String elementName, GetVisitsResponse response, XmlPullParser parser)
            throws Exception {
        // Any child other than Visits returns false for the base parser to handle.
        if (elementName.equals("Visits")) {
            response.setVisits(VisitParser.createParser().parse(parser));
            return true;
        }
        return false;
    }
}
