/*
 * Requests GetClassSchedules from the class service for one class description id within a date
 * range. The constructor stores the query and the overrides return fixed action and parser values.
 * The only per-request data reaching the payload is that query plus the location the base class
 * supplies.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.GetClassScheduleResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.ClassSchedulesParser;
import app.api.MindBodyRequest;

import java.util.Date;

public class GetClassSchedulesRequest extends MindBodyRequest<SoapRequests.ClassSchedulesQuery, GetClassScheduleResponse> {
    public GetClassSchedulesRequest(
            Integer classDescriptionId,
            Date startDate,
            Date endDate,
            Response.ErrorListener errorListener,
            Response.Listener<GetClassScheduleResponse> listener
    ) {
        // No setRequiresAuth call follows, so this request keeps the base class's auth setting.
        // Compare GetClassesRequest, which sets it to true.
        super("/0_5/ClassService.asmx",
              new SoapRequests.ClassSchedulesQuery(classDescriptionId, startDate, endDate),
              errorListener, listener
        );
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetClassSchedules";
    }

    @Override
    protected BaseMindBodyResponseParser<GetClassScheduleResponse> getParser() {
        return ClassSchedulesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ClassSchedulesQuery params) {
        return SoapRequests.getClassSchedules(location, params);
    }
}
