/*
 * Bridges a Volley success callback to a suspended coroutine: the received array of payment
 * methods resumes the waiting continuation as its return value.
 */
package app.buy

import com.android.volley.Response
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PaymentMethodsListener(private val continuation: CancellableContinuation<Array<PaymentMethod>>) :
    Response.Listener<Array<PaymentMethod>> {
    override fun onResponse(response: Array<PaymentMethod>) {
        continuation.resume(response)
    }
}
