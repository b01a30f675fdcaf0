/*
 * Turns appointment operations into Volley requests on the shared ApiClient: booking appointments
 * for a user at a location, cancelling one, and reading an appointment visit. Every call sends
 * ApiEndpoints.siteHeaders(siteId), so the header selects the site while the user and the ids go
 * into the URL.
 */
package app.data

import api.ApiEndpoints
import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.AppointmentTypeVisit
import com.mindbodyonline.domain.apiModels.AppointmentBookedResponse
import com.mindbodyonline.domain.apiModels.BookAppointmentModel

/** Volley calls that look up, book and cancel appointments for a user at a site. */
class ApiServiceAdapter(private val apiClient: ApiClient) {

    fun bookAppointment(
        appointments: Array<BookAppointmentModel>,
        siteId: String,
        locationId: Int,
        userId: String,
        listener: Response.Listener<AppointmentBookedResponse>,
        errorListener: Response.ErrorListener,
    ) {
        // The whole array is the POST body, so several appointments are booked in one request and
        // answered by one AppointmentBookedResponse.
        apiClient.enqueueRequest(
            Request.Method.POST,
            ApiEndpoints.appointmentsUrl(userId, locationId),
            AppointmentBookedResponse::class.java,
            ApiEndpoints.siteHeaders(siteId),
            appointments,
            listener,
            errorListener
        )
    }

    fun cancelAppointment(
        appointmentId: Long,
        userId: String,
        siteId: String,
        listener: Response.Listener<Void?>,
        errorListener: Response.ErrorListener,
    ) {
        // Cancelling and reading share appointmentUrl and differ only in HTTP method and response
        // type.
        apiClient.enqueueGet(
            Request.Method.DELETE,
            ApiEndpoints.appointmentUrl(appointmentId, userId),
            Void::class.java,
            ApiEndpoints.siteHeaders(siteId),
            listener,
            errorListener
        )
    }

    fun getAppointmentTypeVisit(
        siteId: String,
        visitId: Long,
        userId: String?,
        listener: Response.Listener<AppointmentTypeVisit>,
        errorListener: Response.ErrorListener,
    ) {
        // userId may be null here, unlike in cancelAppointment. It is passed to appointmentUrl
        // unchanged.
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.appointmentUrl(visitId, userId),
            AppointmentTypeVisit::class.java,
            ApiEndpoints.siteHeaders(siteId),
            listener,
            errorListener
        )
    }
}
