/*
 * Requests a client's visits by calling the GetClientSchedule operation on the client service. One
 * constructor takes a start and end date; the other takes a single date. Both end in a
 * ClientScheduleQuery that getPayload renders with the site location, and ClientScheduleParser
 * reads the reply into a GetVisitsResponse.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetVisitsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ClientScheduleParser;
import app.api.MindBodyRequest;

import java.util.Date;

public class GetVisitsRequest extends MindBodyRequest<SoapRequests.ClientScheduleQuery, GetVisitsResponse> {
    public GetVisitsRequest(
            Date date,
            Response.ErrorListener errorListener,
            Response.Listener<GetVisitsResponse> listener
    ) {
        // Uses the same date as both start and end. For a single date D the query range is D to D.
        this(date, date, errorListener, listener);
    }

    public GetVisitsRequest(
            Date startDate,
            Date endDate,
            Response.ErrorListener errorListener,
            Response.Listener<GetVisitsResponse> listener
    ) {
        // The dates go into the query unchanged, with no check on their order and no widening to
        // cover whole days.
        super("/0_5/ClientService.asmx",
              new SoapRequests.ClientScheduleQuery(startDate, endDate),
              errorListener, listener
        );
    }

    @Override
    protected String getSoapAction() {
        // The action names GetClientSchedule even though the class and response type say visits.
        // Any change here must stay in step with SoapRequests.getClientSchedule.
        return "http://clients.mindbodyonline.com/api/0_5/GetClientSchedule";
    }

    @Override
    protected BaseMindBodyResponseParser<GetVisitsResponse> getParser() {
        return ClientScheduleParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ClientScheduleQuery params) {
        return SoapRequests.getClientSchedule(location, params);
    }
}
