/*
 * Requests GetClasses from the class service for a date range and optional client. Some options
 * reach the server in the query; others only shape how the reply is parsed. The constructor splits
 * its arguments this way. includeCancelled goes into the ClassesQuery sent by getPayload.
 * includeDetails is kept in a field and read later by getParser.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ClassesParser;
import app.api.MindBodyRequest;

import java.util.Date;

public class GetClassesRequest extends MindBodyRequest<SoapRequests.ClassesQuery, GetClassesResponse> {
    /**
     * Set to true in the constructor and never read by the code here.
     */
    private final boolean enabled;
    /**
     * Read only by getParser, which the base class calls after construction. Because it is not
     * sent in the query, it changes how the response is read, not what is requested.
     */
    private boolean includeDetails;

    public GetClassesRequest(
            boolean includeDetails,
            boolean includeCancelled,
            Date startDate,
            Date endDate,
            Integer clientId,
            Response.ErrorListener errorListener,
            Response.Listener<GetClassesResponse> listener
    ) {
        super("/0_5/ClassService.asmx",
              new SoapRequests.ClassesQuery(clientId, startDate, endDate, includeCancelled),
              errorListener, listener
        );
        enabled = true;
        this.includeDetails = includeDetails;
        setRequiresAuth(true);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetClasses";
    }

    @Override
    protected BaseMindBodyResponseParser<GetClassesResponse> getParser() {
        // The first filter flag is fixed at true. Only the second varies, following
        // includeDetails.
        return ClassesParser.withFilters(true, includeDetails);
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ClassesQuery params) {
        return SoapRequests.getClasses(location, params);
    }
}
