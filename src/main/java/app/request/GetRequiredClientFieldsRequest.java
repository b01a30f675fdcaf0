/*
 * Requests GetRequiredClientFields from the client service. It takes no parameters, so it passes
 * the shared SoapRequests.SharedInstance and builds its payload from the site location alone.
 * RequiredClientFieldsParser reads the reply. No setRequiresAuth call is made, so the base class's
 * auth setting applies.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetRequiredClientFieldsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.RequiredClientFieldsParser;
import app.api.MindBodyRequest;

public class GetRequiredClientFieldsRequest extends MindBodyRequest<SoapRequests.SharedInstance, GetRequiredClientFieldsResponse> {
    public GetRequiredClientFieldsRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetRequiredClientFieldsResponse> listener
    ) {
        super("/0_5/ClientService.asmx", SoapRequests.SharedInstance.getInstance(), errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetRequiredClientFields";
    }

    @Override
    protected BaseMindBodyResponseParser<GetRequiredClientFieldsResponse> getParser() {
        return RequiredClientFieldsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.SharedInstance params) {
        // The params argument is unused. Every instance of this request produces the same body for
        // a given location.
        return SoapRequests.getRequiredClientFields(location);
    }
}
