/*
 * Reads an UpdateClientVisitsResult element into an UpdateClientVisitsResponse. The only extra
 * child handled is Visits, which is passed to a new VisitParser-based element parser and stored
 * with setVisits.
 */
package app.xml;

import com.weldaza.fma.model.UpdateClientVisitsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

public class UpdateClientVisitsParser
        extends BaseMindBodyResponseParser<UpdateClientVisitsResponse> {
    /**
     * Single shared instance with no per-parse fields, so getInstance can hand it out repeatedly.
     */
    private static final UpdateClientVisitsParser instance = new UpdateClientVisitsParser();

    @Override
    protected boolean parseExtraField(String elementName, UpdateClientVisitsResponse response,
                                      XmlPullParser parser) throws Exception {
        // Returns true only after consuming Visits; any other name returns false without moving
        // the parser.
        boolean didParse = true;
        if (elementName.equals("Visits")) {
            response.setVisits(VisitParser.createParser().parse(parser));
        } else {
            didParse = false;
        }
        return didParse;
    }

    public static UpdateClientVisitsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "UpdateClientVisitsResult";
    }

    @Override
    protected UpdateClientVisitsResponse createResponse() {
        return new UpdateClientVisitsResponse();
    }
}
