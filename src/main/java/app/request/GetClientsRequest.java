/*
 * Requests GetClients from the client service. There are three constructors: with no search text,
 * with search text, and with search text plus an AddUser flag. Each builds a ClientsQuery from the
 * where-clause flag and the text, then marks the request as requiring auth. The AddUser flag is
 * not part of the query. It is stored in a field and read only by getHeaders, which the networking
 * layer calls when the request is sent, after construction has finished.
 */
package app.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.weldaza.fma.model.GetClientsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ClientsParser;
import app.api.MindBodyRequest;

import java.util.Map;

public class GetClientsRequest extends MindBodyRequest<SoapRequests.ClientsQuery, GetClientsResponse> {
    /**
     * Starts false, so only the five-argument constructor can turn the extra header on.
     */
    private boolean addUser = false;

    public GetClientsRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetClientsResponse> listener,
            boolean isWhereClause
    ) {
        // Passes null as the search text. The query then has only the where-clause flag to go on.
        super("/0_5/ClientService.asmx", new SoapRequests.ClientsQuery(isWhereClause, null), errorListener, listener);
        setRequiresAuth(true);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from the headers the base class builds, including any auth headers, and adds to
        // that same map instead of a new one.
        Map<String, String> headers = super.getHeaders();
        if (addUser) {
            headers.put("AddUser", "true");
            // Logs the full header map at debug level, but only when the extra header was added.
            timber.log.Timber.d("Updated Request Headers = \n%s", headers);
        }
        return headers;
    }

    public GetClientsRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetClientsResponse> listener,
            boolean isWhereClause,
            String searchText
    ) {
        super("/0_5/ClientService.asmx", new SoapRequests.ClientsQuery(isWhereClause, searchText), errorListener, listener);
        setRequiresAuth(true);
    }

    public GetClientsRequest(
            Response.ErrorListener errorListener,
            Response.Listener<GetClientsResponse> listener,
            boolean isWhereClause,
            boolean addUser,
            String searchText
    ) {
        // Delegates first so the query and auth setup match the four-argument form. addUser is
        // assigned afterward, which is still before any header lookup can happen.
        this(errorListener, listener, isWhereClause, searchText);
        this.addUser = addUser;
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetClients";
    }

    @Override
    protected BaseMindBodyResponseParser<GetClientsResponse> getParser() {
        return ClientsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ClientsQuery params) {
        return SoapRequests.getClients(location, params);
    }
}
