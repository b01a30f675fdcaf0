/*
 * Requests the services held by one subscriber client. It uses the generic FunctionDataXml
 * operation on the data service, not the sale service's GetServices. It produces the same
 * GetServicesResponse type as GetSaleServicesRequest but uses its own ServicesParser. The client
 * id is unwrapped once in the constructor and carried in a ClientServicesQuery to getPayload.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ServicesParser;
import app.api.MindBodyRequest;

public class GetServicesRequest extends MindBodyRequest<SoapRequests.ClientServicesQuery, GetServicesResponse> {
    public GetServicesRequest(
            SubscriberClientId clientId,
            Response.ErrorListener errorListener,
            Response.Listener<GetServicesResponse> listener
    ) {
        super("/0_5/DataService.asmx",
              new SoapRequests.ClientServicesQuery(clientId.getValue()),
              errorListener, listener
        );
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/FunctionDataXml";
    }

    @Override
    protected BaseMindBodyResponseParser<GetServicesResponse> getParser() {
        return ServicesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ClientServicesQuery params) {
        return SoapRequests.getServicesForClient(location, params);
    }
}
