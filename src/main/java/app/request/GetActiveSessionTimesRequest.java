/*
 * Requests the GetActiveSessionTimes operation from the appointment service for one staff id over
 * a date range. The constructor only builds the SessionTimesQuery. The base class combines it with
 * the site location through getPayload and reads the reply with ActiveSessionTimesParser. Unlike
 * several sibling requests, this one never calls setRequiresAuth, so it keeps whatever the base
 * class sets.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetActiveSessionTimesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ActiveSessionTimesParser;
import app.api.MindBodyRequest;

import java.util.Date;

public class GetActiveSessionTimesRequest extends MindBodyRequest<SoapRequests.SessionTimesQuery, GetActiveSessionTimesResponse> {
    public GetActiveSessionTimesRequest(
            Integer staffId,
            Date startDate,
            Date endDate,
            Response.ErrorListener errorListener,
            Response.Listener<GetActiveSessionTimesResponse> listener
    ) {
        // staffId is boxed and can be null. startDate and endDate are passed unchanged, with no
        // check that start comes before end.
        super("/0_5/AppointmentService.asmx",
              new SoapRequests.SessionTimesQuery(staffId, startDate, endDate),
              errorListener, listener
        );
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetActiveSessionTimes";
    }

    @Override
    protected BaseMindBodyResponseParser<GetActiveSessionTimesResponse> getParser() {
        return ActiveSessionTimesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.SessionTimesQuery params) {
        return SoapRequests.getActiveSessionTimes(location, params);
    }
}
