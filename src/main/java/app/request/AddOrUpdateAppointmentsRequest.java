/*
 * Sends the AddOrUpdateAppointments SOAP call to the appointment service. The constructor wraps
 * the appointment id, the client-notification value and the two flags in one AppointmentRequest.
 * The base class later passes that object back to getPayload along with the site location. The
 * action and parser overrides return fixed values, so nothing varies per call except those
 * parameters.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.AddOrUpdateAppointmentsResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.AddOrUpdateAppointmentsParser;
import app.api.MindBodyRequest;

public class AddOrUpdateAppointmentsRequest extends MindBodyRequest<SoapRequests.AppointmentRequest, AddOrUpdateAppointmentsResponse> {
    public AddOrUpdateAppointmentsRequest(
            Integer appointmentId,
            Long notifyClient,
            Boolean markAsPaid,
            boolean sendEmail,
            Response.ErrorListener errorListener,
            Response.Listener<AddOrUpdateAppointmentsResponse> listener
    ) {
        // appointmentId, notifyClient and markAsPaid are boxed, so callers may pass null for them.
        // sendEmail is primitive and always carries a value.
        super("/0_5/AppointmentService.asmx",
              new SoapRequests.AppointmentRequest(appointmentId, notifyClient, markAsPaid, sendEmail),
              errorListener, listener
        );
        // Clears the auth requirement after the base constructor has run, the same way
        // AddClientsToClassesRequest does.
        setRequiresAuth(false);
    }

    @Override
    protected String getSoapAction() {
        return "http://clients.mindbodyonline.com/api/0_5/AddOrUpdateAppointments";
    }

    @Override
    protected BaseMindBodyResponseParser<AddOrUpdateAppointmentsResponse> getParser() {
        return AddOrUpdateAppointmentsParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.AppointmentRequest params) {
        return SoapRequests.addOrUpdateAppointments(location, params);
    }
}
