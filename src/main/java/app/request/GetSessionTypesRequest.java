/*
 * Requests session types through the generic FunctionDataXml operation on the data service. The
 * caller chooses which data function runs by passing its name. That name travels in a
 * SessionTypesQuery to getPayload, while the action URI stays fixed. SessionTypesParser reads the
 * reply into a GetSessionTypesResponse.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetSessionTypesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.SessionTypesParser;
import app.api.MindBodyRequest;

public class GetSessionTypesRequest extends MindBodyRequest<SoapRequests.SessionTypesQuery, GetSessionTypesResponse> {
    public GetSessionTypesRequest(
            String soapFunctionName,
            Response.ErrorListener errorListener,
            Response.Listener<GetSessionTypesResponse> listener
    ) {
        super("/0_5/DataService.asmx",
              new SoapRequests.SessionTypesQuery(soapFunctionName),
              errorListener, listener
        );
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/FunctionDataXml";
    }

    @Override
    protected BaseMindBodyResponseParser<GetSessionTypesResponse> getParser() {
        return SessionTypesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.SessionTypesQuery params) {
        return SoapRequests.getSessionTypes(location, params);
    }
}
