/*
 * Requests GetStaff from the staff service for one date and an array of session type ids. Both go
 * into a StaffQuery. getPayload renders that query with the site location, and
 * GetStaffResponseParser turns the reply into a GetStaffResponse. There is no setRequiresAuth
 * call, so the base class setting applies.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetStaffResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.GetStaffResponseParser;
import app.api.MindBodyRequest;

import java.util.Date;

public class GetStaffRequest extends MindBodyRequest<SoapRequests.StaffQuery, GetStaffResponse> {
    public GetStaffRequest(
            Date date,
            String[] sessionTypeIds,
            Response.ErrorListener errorListener,
            Response.Listener<GetStaffResponse> listener
    ) {
        super("/0_5/StaffService.asmx",
              new SoapRequests.StaffQuery(date, sessionTypeIds),
              errorListener, listener
        );
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetStaff";
    }

    @Override
    protected BaseMindBodyResponseParser<GetStaffResponse> getParser() {
        return GetStaffResponseParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.StaffQuery params) {
        return SoapRequests.getStaff(location, params);
    }
}
