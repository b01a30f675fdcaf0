/*
 * Resumes a coroutine with the ClassPaymentStatus delivered by a Volley request, passing the
 * object through unchanged.
 */
package app.appointments

import com.android.volley.Response
import com.mindbodyonline.domain.ClassPaymentStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PaymentStatusListener(private val continuation: Continuation<ClassPaymentStatus>) :
    Response.Listener<ClassPaymentStatus> {
    override fun onResponse(response: ClassPaymentStatus) {
        continuation.resume(response)
    }
}
