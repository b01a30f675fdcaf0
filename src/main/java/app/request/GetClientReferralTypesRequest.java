/*
 * Requests GetClientReferralTypes from the client service. It has no per-call parameters, so it
 * passes the shared SoapRequests.SharedInstance object. getPayload ignores that object and builds
 * the body from the site location only. ClientReferralTypesParser turns the reply into a
 * GetClientReferralTypesResponse for the listener.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetClientReferralTypesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ClientReferralTypesParser;
import app.api.MindBodyRequest;

public class GetClientReferralTypesRequest extends MindBodyRequest<SoapRequests.SharedInstance, GetClientReferralTypesResponse> {
    public GetClientReferralTypesRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetClientReferralTypesResponse> listener
    ) {
        // getInstance() returns the same parameter object shared by every request here that takes
        // no parameters. This class only passes it through and never changes it.
        super("/0_5/ClientService.asmx", SoapRequests.SharedInstance.getInstance(), errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetClientReferralTypes";
    }

    @Override
    protected BaseMindBodyResponseParser<GetClientReferralTypesResponse> getParser() {
        return ClientReferralTypesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.SharedInstance params) {
        return SoapRequests.getClientReferralTypes(location);
    }
}
