/*
 * Throws any VolleyError at a coroutine awaiting a ClassPaymentStatus. It shares its continuation
 * type with PaymentStatusListener, so the two can be passed together.
 */
package app.appointments

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.ClassPaymentStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class PaymentStatusErrorListener(private val continuation: Continuation<ClassPaymentStatus>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
