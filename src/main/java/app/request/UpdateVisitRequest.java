/*
 * Supplies the pieces of a SOAP UpdateClientVisits call on the client service to the
 * MindBodyRequest base: the action header, the XML payload for a location and visit id, and the
 * response parser. The base receives the service path and the visit id.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.UpdateClientVisitsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.api.MindBodyRequest;
import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.UpdateClientVisitsParser;

/**
 * Signs the client in to a visit (quick check-in).
 */
public class UpdateVisitRequest extends MindBodyRequest<Long, UpdateClientVisitsResponse> {
    /**
     * Takes the error listener before the success listener, unlike the listener-first order of the
     * Perkville and message requests.
     */
    public UpdateVisitRequest(
            long visitId,
            Response.ErrorListener errorListener,
            Response.Listener<UpdateClientVisitsResponse> listener
    ) {
        super("/0_5/ClientService.asmx", visitId, errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/UpdateClientVisits";
    }

    @Override
    protected BaseMindBodyResponseParser<UpdateClientVisitsResponse> getParser() {
        return UpdateClientVisitsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, Long visitId) {
        return SoapRequests.updateClientVisits(location, visitId);
    }
}
