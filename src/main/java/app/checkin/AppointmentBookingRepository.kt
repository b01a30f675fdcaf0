/*
 * Books one appointment through the adapter's callback API and suspends the caller until a result
 * arrives as an AppointmentState. createAppointment builds the request and registers two listeners
 * that share the coroutine's continuation, and whichever one the adapter calls resumes it. Both
 * listeners send server error text through parseBookingError, so error messages in success and
 * error bodies map to states the same way. Unreadable failures become Failed with the Volley
 * message.
 */
package app.checkin

import app.data.ApiServiceAdapter
import app.mapper.toAppointment
import app.model3.AppointmentState
import app.remote.AppointmentBooker
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.mindbodyonline.domain.TimeRange
import com.mindbodyonline.domain.apiModels.AppointmentBookedResponse
import com.mindbodyonline.domain.apiModels.BookAppointmentModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AppointmentBookingRepository (
    private val appointmentService: ApiServiceAdapter,
) : AppointmentBooker {

    override suspend fun createAppointment(
        sessionTypeId: String,
        staffId: String,
        startTime: Date,
        endTime: Date,
        notes: String,
        userId: String,
        locationId: String,
        siteId: String,

        ): AppointmentState = suspendCancellableCoroutine { continuation ->
        val timeRange = TimeRange().apply {
            // Each bound gets its own Calendar set from the given Date, and the code does not
            // check that start comes before end.
            start = Calendar.getInstance().apply { time = startTime }
            end = Calendar.getInstance().apply { time = endTime }
        }

        // Ids arrive as strings and are converted with toInt, which throws NumberFormatException
        // for input such as "abc" before any request is sent.
        val appointmentModel =
            BookAppointmentModel(sessionTypeId.toInt(), staffId.toInt(), timeRange, notes)

        appointmentService.bookAppointment(
            arrayOf(appointmentModel),
            siteId,
            locationId.toInt(),
            userId,
            BookingSuccessListener(continuation),
            BookingErrorListener(continuation)
        )
    }

    private inner class BookingSuccessListener(
        private val continuation: CancellableContinuation<AppointmentState>
    ) : Response.Listener<AppointmentBookedResponse> {
        override fun onResponse(response: AppointmentBookedResponse) {
            handleBookingResponse(response)
        }

        fun handleBookingResponse(response: AppointmentBookedResponse) {
            // Server error messages take priority over any appointment data, and only the first
            // one is classified. The return keeps the continuation from being resumed a second
            // time below.
            response.errorMessages.isNotEmpty().takeIf { it }?.let {
                val errorMessage = response.errorMessages[0]
                continuation.resume(parseBookingError(errorMessage))
                return
            }

            // Booked appointments win over pending requests, so one appointment plus one request
            // yields Booked from the appointment. If neither has entries, the result is Failed
            // with no message.
            if (response.appointments?.values?.isNotEmpty() == true) {
                continuation.resume(
                    AppointmentState.Booked(response.appointments.values.first().toAppointment())
                )
            } else if (response.requests?.isNotEmpty() == true) {
                continuation.resume(
                    AppointmentState.Booked(response.requests.first().toAppointment())
                )
            } else {
                continuation.resume(AppointmentState.Failed(null))
            }
        }
    }

    private inner class BookingErrorListener(
        private val continuation: CancellableContinuation<AppointmentState>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            try {
                // The error body is parsed as UTF-8 JSON of the same response type. A missing
                // network response or an unparsable body lands in the catch and yields Failed with
                // the Volley message.
                val responseString = String(error.networkResponse.data, Charsets.UTF_8)
                Gson().fromJson(responseString, AppointmentBookedResponse::class.java)
                    .also { response ->
                        response.errorMessages.isNotEmpty().takeIf { it }?.let {
                            val errorMessage = response.errorMessages[0]
                            continuation.resume(parseBookingError(errorMessage))
                        } ?: continuation.resume(AppointmentState.Failed(error.message))
                    }
            } catch (e: Exception) {
                continuation.resume(
                    AppointmentState.Failed(error.message)
                )
            }
        }
    }

    // Maps the server's booking error text to a booking state
    private fun parseBookingError(errorMessage: String) =
        when {
            // Matching is a case-insensitive substring search, so "Slot already booked for 10:00"
            // matches and returns Idle, while unmatched text is kept in Failed.
            errorMessage.lowercase().contains("you do not have a pricing option") ->
                AppointmentState.Empty
            errorMessage.lowercase().contains("time is not valid") ||
                    errorMessage.lowercase().contains("slot already booked") ||
                    errorMessage.lowercase().contains("conflicts with private appointment") ->
                AppointmentState.Idle
            else -> AppointmentState.Failed(errorMessage)
        }
}
