/*
 * Requests GetClientAccountBalances from the client service. The request carries no parameters of
 * its own. A fresh EmptyRequest satisfies the base class's params slot. getPayload ignores it and
 * builds the body from the site location alone, and the reply is read by
 * ClientAccountBalancesParser.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetClientAccountBalancesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ClientAccountBalancesParser;
import app.api.MindBodyRequest;

public class GetClientAccountBalancesRequest extends MindBodyRequest<SoapRequests.EmptyRequest, GetClientAccountBalancesResponse> {
    public GetClientAccountBalancesRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetClientAccountBalancesResponse> listener
    ) {
        super("/0_5/ClientService.asmx", new SoapRequests.EmptyRequest(), errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetClientAccountBalances";
    }

    @Override
    protected BaseMindBodyResponseParser<GetClientAccountBalancesResponse> getParser() {
        return ClientAccountBalancesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.EmptyRequest params) {
        // params is never used here. The payload depends only on location.
        return SoapRequests.getClientAccountBalances(location);
    }
}
