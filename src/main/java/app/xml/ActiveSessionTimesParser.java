/*
 * Maps the GetActiveSessionTimesResult response element onto a GetActiveSessionTimesResponse.
 * createResponse supplies the empty object, getRootTag names the element, and parseExtraField
 * handles the one child this response adds, Times, by passing the parser to a fresh
 * TimeParser-based element parser.
 */
package app.xml;

import com.weldaza.fma.model.GetActiveSessionTimesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

public class ActiveSessionTimesParser
        extends BaseMindBodyResponseParser<GetActiveSessionTimesResponse> {
    /**
     * Single shared instance returned by getInstance; the class declares no other fields, so it
     * carries no per-parse state.
     */
    private static final ActiveSessionTimesParser instance = new ActiveSessionTimesParser();

    @Override
    protected boolean parseExtraField(String elementName, GetActiveSessionTimesResponse response,
                                      XmlPullParser parser) throws Exception {
        boolean didParse = true;
        if (elementName.equals("Times")) {
            response.setTimes(TimeParser.createParser().parse(parser));
        } else {
            didParse = false;
        }
        return didParse;
    }

    public static ActiveSessionTimesParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetActiveSessionTimesResult";
    }

    @Override
    protected GetActiveSessionTimesResponse createResponse() {
        return new GetActiveSessionTimesResponse();
    }
}
