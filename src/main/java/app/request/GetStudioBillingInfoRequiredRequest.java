/*
 * Asks whether the studio requires billing information. It uses the generic FunctionDataXml
 * operation on the data service, like the other data-function requests. With no per-call
 * parameters, it passes the shared SoapRequests.SharedInstance and builds the body from the site
 * location alone. StudioBillingInfoRequiredParser reads the reply.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.StudioBillingInfoRequiredParser;
import app.api.MindBodyRequest;

public class GetStudioBillingInfoRequiredRequest extends MindBodyRequest<SoapRequests.SharedInstance, GetStudioBillingInfoRequiredResponse> {
    public GetStudioBillingInfoRequiredRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetStudioBillingInfoRequiredResponse> listener
    ) {
        super("/0_5/DataService.asmx", SoapRequests.SharedInstance.getInstance(), errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/FunctionDataXml";
    }

    @Override
    protected BaseMindBodyResponseParser<GetStudioBillingInfoRequiredResponse> getParser() {
        return StudioBillingInfoRequiredParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.SharedInstance params) {
        // params is ignored. The payload from getStudioBillingInfoRequired and the parser are the
        // only things that separate this call from other FunctionDataXml requests.
        return SoapRequests.getStudioBillingInfoRequired(location);
    }
}
