/*
 * Sends the AddOrUpdateClients SOAP call to the client service for one Client plus a map of extra
 * string fields. Both travel together in a ClientUpdateRequest, which getPayload receives back
 * alongside the site location. The parser override turns the reply into an
 * AddOrUpdateClientResponse for the listener.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.AddOrUpdateClientResponse;
import com.weldaza.fma.model.Client;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.AddOrUpdateClientsParser;
import app.api.MindBodyRequest;

import java.util.Map;

public class AddOrUpdateClientsRequest extends MindBodyRequest<SoapRequests.ClientUpdateRequest, AddOrUpdateClientResponse> {
    public AddOrUpdateClientsRequest(
            Client client,
            Map<String, String> extraFields,
            Response.ErrorListener errorListener,
            Response.Listener<AddOrUpdateClientResponse> listener
    ) {
        // extraFields goes to ClientUpdateRequest as given. Any field names the service needs
        // beyond the Client model have to be supplied by the caller.
        super("/0_5/ClientService.asmx",
              new SoapRequests.ClientUpdateRequest(client, extraFields),
              errorListener, listener
        );
        // Set after super() so it overrides the base default. No auth is required for this call.
        setRequiresAuth(false);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/AddOrUpdateClients";
    }

    @Override
    protected BaseMindBodyResponseParser<AddOrUpdateClientResponse> getParser() {
        return AddOrUpdateClientsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ClientUpdateRequest params) {
        return SoapRequests.addOrUpdateClients(location, params);
    }
}
