/*
 * Requests GetLocations from the site service. There are no per-call parameters, so the shared
 * SoapRequests.SharedInstance fills the base class's params slot. getPayload builds the body from
 * the site location only. The request is marked as needing auth, and LocationsParser reads the
 * reply into a GetLocationsResponse.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetLocationsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.LocationsParser;
import app.api.MindBodyRequest;

public class GetLocationsRequest extends MindBodyRequest<SoapRequests.SharedInstance, GetLocationsResponse> {
    public GetLocationsRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetLocationsResponse> listener
    ) {
        super("/0_5/SiteService.asmx", SoapRequests.SharedInstance.getInstance(), errorListener, listener);
        // Set after super(), so this call requires auth regardless of the base default.
        setRequiresAuth(true);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetLocations";
    }

    @Override
    protected BaseMindBodyResponseParser<GetLocationsResponse> getParser() {
        return LocationsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.SharedInstance params) {
        return SoapRequests.getLocations(location);
    }
}
