/*
 * Volley error callback that resumes the suspended coroutine with the request's VolleyError, so
 * the awaiting call throws it instead of returning a visit.
 */
package feature.book.viewmodel

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.AppointmentTypeVisit
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class AppointmentTypeErrorListener(
    private val continuation: CancellableContinuation<AppointmentTypeVisit>,
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
