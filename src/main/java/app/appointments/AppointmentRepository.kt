/*
 * Turns the adapter's callback-based Volley request into a suspending call. checkAppointment
 * suspends and passes cancelAppointment one success listener and one error listener, both holding
 * the same continuation. Whichever listener fires resumes the caller, with true on success or with
 * the VolleyError.
 */
package app.appointments

import api.remote.AppointmentService
import app.data.ApiServiceAdapter
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class AppointmentRepository(private val appointmentService: ApiServiceAdapter) : AppointmentService {

    override suspend fun checkAppointment(appointmentId: Long, userId: String, siteId: String): Boolean {

        return suspendCancellableCoroutine { cont ->
            appointmentService.cancelAppointment(
                appointmentId, userId, siteId,
                SuccessCallback<Void?>(cont),
                ErrorCallback(cont)
            )
        }
    }

    private class SuccessCallback<T>(private val cont: CancellableContinuation<Boolean>): Response.Listener<Void?> {
        override fun onResponse(response: Void?) {
            cont.resumeWith(Result.success(true))
        }

    }

    private class ErrorCallback(private val cont: CancellableContinuation<Boolean>): Response.ErrorListener{
        override fun onErrorResponse(e: VolleyError) {
            // Resuming with a failure makes the suspended caller throw this VolleyError.
            cont.resumeWith(Result.failure(e))
        }

    }
}
