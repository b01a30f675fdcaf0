/*
 * Bridges a Volley error callback to a suspended coroutine: a failed payment-methods list request
 * resumes the waiting continuation by throwing the VolleyError at its suspension point.
 */
package app.buy

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class PaymentMethodsErrorListener(private val continuation: CancellableContinuation<Array<PaymentMethod>>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
