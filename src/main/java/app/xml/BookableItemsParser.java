/*
 * Builds a GetBookableItemsResponse from a GetBookableItemsResult element. createResponse makes
 * the empty response, getRootTag names the element, and parseExtraField takes only the
 * ScheduleItems child, delegating it to a new ScheduleItemParser-based element parser and storing
 * the result.
 */
package app.xml;

import com.weldaza.fma.model.GetBookableItemsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

public class BookableItemsParser extends BaseMindBodyResponseParser<GetBookableItemsResponse> {
    private static final BookableItemsParser instance = new BookableItemsParser();

    @Override
    protected boolean parseExtraField(String elementName, GetBookableItemsResponse response,
                                      XmlPullParser parser) throws Exception {
        // Returns true only for ScheduleItems; any other name returns false without any call on
        // the parser, leaving the cursor where it was.
        boolean didParse = true;
        if (elementName.equals("ScheduleItems")) {
            response.setScheduleItems(
                    ScheduleItemParser.createParser().parse(parser));
        } else {
            didParse = false;
        }
        return didParse;
    }

    public static BookableItemsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetBookableItemsResult";
    }

    @Override
    protected GetBookableItemsResponse createResponse() {
        return new GetBookableItemsResponse();
    }
}
