/*
 * Requests GetBookableItems from the appointment service for a location, a list of staff and a
 * date range. All four values go into one BookableItemsQuery. getPayload later renders that query
 * with the site location, and BookableItemsParser reads the reply into a GetBookableItemsResponse.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetBookableItemsResponse;
import com.weldaza.fma.model.Staff;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.BookableItemsParser;
import app.api.MindBodyRequest;

import java.util.Date;
import java.util.List;

public class GetBookableItemsRequest extends MindBodyRequest<SoapRequests.BookableItemsQuery, GetBookableItemsResponse> {
    public GetBookableItemsRequest(
            Integer locationId,
            List<Staff> staff,
            Date startDate,
            Date endDate,
            Response.ErrorListener errorListener,
            Response.Listener<GetBookableItemsResponse> listener
    ) {
        super("/0_5/AppointmentService.asmx",
              new SoapRequests.BookableItemsQuery(locationId, staff, startDate, endDate),
              errorListener, listener
        );
        // Set explicitly to true, so this call requires auth regardless of the base default.
        setRequiresAuth(true);
    }

    @Override
    protected String getSoapAction() {
        // Uses the appointment service path given to super() with the GetBookableItems action.
        // Both must name the same service for the call to resolve.
        return "http://clients.mindbodyonline.com/api/0_5/GetBookableItems";
    }

    @Override
    protected BaseMindBodyResponseParser<GetBookableItemsResponse> getParser() {
        return BookableItemsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.BookableItemsQuery params) {
        return SoapRequests.getBookableItems(location, params);
    }
}
