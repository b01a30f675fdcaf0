/*
 * Requests GetEnrollments from the class service for one date and a string of series ids. Both go
 * into an EnrollmentsQuery that getPayload renders with the site location, and EnrollmentsParser
 * reads the reply. The request is marked as needing auth right after the base constructor runs.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetEnrollmentsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.EnrollmentsParser;
import app.api.MindBodyRequest;

import java.util.Date;

public class GetEnrollmentsRequest extends MindBodyRequest<SoapRequests.EnrollmentsQuery, GetEnrollmentsResponse> {
    public GetEnrollmentsRequest(
            Date date,
            String seriesIds,
            Response.ErrorListener errorListener,
            Response.Listener<GetEnrollmentsResponse> listener
    ) {
        // seriesIds is a single String, not an array. It goes to the query exactly as the caller
        // formatted it.
        super("/0_5/ClassService.asmx", new SoapRequests.EnrollmentsQuery(date, seriesIds), errorListener, listener);
        setRequiresAuth(true);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetEnrollments";
    }

    @Override
    protected BaseMindBodyResponseParser<GetEnrollmentsResponse> getParser() {
        return EnrollmentsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.EnrollmentsQuery params) {
        return SoapRequests.getEnrollments(location, params);
    }
}
