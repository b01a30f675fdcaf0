/*
 * Requests GetServices from the sale service. Four constructors each fill exactly one slot of
 * ServicesQuery(classId, seriesIds, appointment, classScheduleId) and leave the rest empty. The
 * other three object slots get null and the schedule slot gets 0. The action, parser and payload
 * overrides are shared by all four, so the chosen constructor alone decides what the query asks
 * for.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.SaleServicesParser;
import app.api.MindBodyRequest;

public class GetSaleServicesRequest extends MindBodyRequest<SoapRequests.ServicesQuery, GetServicesResponse> {
    /**
     * Overload choice depends on the argument's static type. Java tries exact primitive matches
     * before boxing, so a call with the int literal 42 picks the int classScheduleId constructor.
     * A call with Integer.valueOf(42) picks this classId constructor.
     */
    public GetSaleServicesRequest(
            Integer classId,
            Response.ErrorListener errorListener,
            Response.Listener<GetServicesResponse> listener
    ) {
        super("/0_5/SaleService.asmx",
              new SoapRequests.ServicesQuery(classId, null, null, 0),
              errorListener, listener
        );
    }

    public GetSaleServicesRequest(
            String[] seriesIds,
            Response.ErrorListener errorListener,
            Response.Listener<GetServicesResponse> listener
    ) {
        super("/0_5/SaleService.asmx",
              new SoapRequests.ServicesQuery(null, seriesIds, null, 0),
              errorListener, listener
        );
    }

    /**
     * A bare null argument matches the Integer, String[] and Appointment constructors alike and
     * fails to compile as ambiguous. Callers must cast it to pick one.
     */
    public GetSaleServicesRequest(
            int classScheduleId,
            Response.ErrorListener errorListener,
            Response.Listener<GetServicesResponse> listener
    ) {
        super("/0_5/SaleService.asmx",
              new SoapRequests.ServicesQuery(null, null, null, classScheduleId),
              errorListener, listener
        );
    }

    public GetSaleServicesRequest(
            Appointment appointment,
            Response.ErrorListener errorListener,
            Response.Listener<GetServicesResponse> listener
    ) {
        super("/0_5/SaleService.asmx",
              new SoapRequests.ServicesQuery(null, null, appointment, 0),
              errorListener, listener
        );
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/GetServices";
    }

    @Override
    protected BaseMindBodyResponseParser<GetServicesResponse> getParser() {
        return SaleServicesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ServicesQuery params) {
        return SoapRequests.getServices(location, params);
    }
}
