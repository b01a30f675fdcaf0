/*
 * Sends the AddClientsToClasses SOAP call to the class service. The constructor packs the client
 * ids and the waitlist and email flags into a ClassesAddRequest and hands it to MindBodyRequest.
 * Each override then supplies one piece the base class asks for: the action URI, the response
 * parser, and a payload built from the site location plus that same params object.
 */
package app.request;

import com.android.volley.Response;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import app.location2.LocationSite;
import app.soap.SoapRequests;
import app.xml.AddClientsToClassesParser;
import app.api.MindBodyRequest;

public class AddClientsToClassesRequest extends MindBodyRequest<SoapRequests.ClassesAddRequest, AddClientsToClassesResponse> {
    public AddClientsToClassesRequest(
            Integer[] clientIds,
            boolean waitlist,
            boolean sendEmail,
            Response.ErrorListener errorListener,
            Response.Listener<AddClientsToClassesResponse> listener
    ) {
        super("/0_5/ClassService.asmx",
              new SoapRequests.ClassesAddRequest(clientIds, waitlist, sendEmail),
              errorListener, listener
        );
        // Runs after super(), so it replaces whatever auth requirement the base constructor set.
        // This call goes out without one.
        super.setRequiresAuth(false);
    }

    @Override
    protected String getSoapAction() {
        // The action URI ends in the operation name. It must match the operation that
        // SoapRequests.addClientsToClasses writes into the payload.
        return "http://clients.mindbodyonline.com/api/0_5/AddClientsToClasses";
    }

    @Override
    protected BaseMindBodyResponseParser<AddClientsToClassesResponse> getParser() {
        return AddClientsToClassesParser.getInstance();
    }

    @Override
    protected String getPayload(LocationSite location, SoapRequests.ClassesAddRequest params) {
        return SoapRequests.addClientsToClasses(location, params);
    }
}
