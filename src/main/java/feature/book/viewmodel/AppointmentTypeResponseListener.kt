/*
 * Volley success callback that resumes the suspended coroutine with the received
 * AppointmentTypeVisit, which becomes the awaiting call's return value.
 */
package feature.book.viewmodel

import com.android.volley.Response
import com.mindbodyonline.domain.AppointmentTypeVisit
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AppointmentTypeResponseListener(
    private val continuation: CancellableContinuation<AppointmentTypeVisit>,
) : Response.Listener<AppointmentTypeVisit> {

    override fun onResponse(response: AppointmentTypeVisit) {
        continuation.resume(response)
    }
}
