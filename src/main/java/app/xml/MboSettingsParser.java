/*
 * Parses a location settings result rooted at "FunctionDataXmlResult" into a response. Only the
 * "Results" element is handled: it is parsed as a list of location settings, and just the first
 * entry is stored on the response. A single shared, stateless instance is returned by getInstance.
 */
package app.xml;

import com.weldaza.fma.model.GetLocationMBOSettingsResponse;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MboSettingsParser extends BaseMindBodyResponseParser<GetLocationMBOSettingsResponse> {
    private static final MboSettingsParser instance = new MboSettingsParser();

    @Override
    protected boolean parseExtraField(String elementName, GetLocationMBOSettingsResponse response, XmlPullParser parser)
            throws Exception {
        boolean didParse = true;
        if (elementName.equals("Results")) {
            List<LocationMBOSettings> locationMBOSettingsList = LocationMboSettingsParser
                    .asParser().parse(parser);
            // An empty "Results" list leaves the response's settings unset; with several entries
            // only the first is used.
            if (!locationMBOSettingsList.isEmpty()) {
                response.setLocationSettings(locationMBOSettingsList.iterator().next());
            }
        } else {
            // Any other element returns false, leaving the response unchanged.
            didParse = false;
        }
        return didParse;
    }

    public static MboSettingsParser getInstance() {
        return instance;
    }

    @Override
    public String getRootTag() {
        return "FunctionDataXmlResult";
    }

    @Override
    protected GetLocationMBOSettingsResponse createResponse() {
        return new GetLocationMBOSettingsResponse();
    }
}
