/*
 * Turns a GetLocationsResult element into a GetLocationsResponse, handing its Locations child to
 * the list form of LocationParser; getInstance always returns the same instance.
 */
package app.xml;

import com.weldaza.fma.model.GetLocationsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the GetLocationsResult element of a SOAP response.
 */
public class LocationsParser extends BaseMindBodyResponseParser<GetLocationsResponse> {
    private static final LocationsParser instance = new LocationsParser();

    @Override
    protected boolean parseExtraField(String elementName, GetLocationsResponse response, XmlPullParser parser)
            throws Exception {
        // Only Locations is read here; any other name returns false, and if Locations is absent
        // setLocations is never called.
        if (elementName.equals("Locations")) {
            response.setLocations(LocationParser.asParser().parse(parser));
            return true;
        }
        return false;
    }

    public static LocationsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "GetLocationsResult";
    }

    @Override
    protected GetLocationsResponse createResponse() {
        return new GetLocationsResponse();
    }
}
