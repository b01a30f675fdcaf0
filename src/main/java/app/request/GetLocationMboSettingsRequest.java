/*
 * Fetches location settings by calling the generic FunctionDataXml operation on the data service.
 * It shares that action URI with GetServicesRequest, GetSessionTypesRequest and
 * GetStudioBillingInfoRequiredRequest. The payload from getSqlSettings and the MboSettingsParser
 * are what tell this request apart from those others.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetLocationMBOSettingsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.MboSettingsParser;
import app.api.MindBodyRequest;

public class GetLocationMboSettingsRequest extends MindBodyRequest<SoapRequests.SharedInstance, GetLocationMBOSettingsResponse> {
    public GetLocationMboSettingsRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetLocationMBOSettingsResponse> listener
    ) {
        super("/0_5/DataService.asmx", SoapRequests.SharedInstance.getInstance(), errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/FunctionDataXml";
    }

    @Override
    protected BaseMindBodyResponseParser<GetLocationMBOSettingsResponse> getParser() {
        return MboSettingsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.SharedInstance params) {
        // Ignores params and builds the body from the location alone, since the shared instance
        // holds nothing specific to this call.
        return SoapRequests.getSqlSettings(location);
    }
}
