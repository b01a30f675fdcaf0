/*
 * Volley listener that resumes a suspended coroutine with the received payment method as is; it
 * never resumes with an exception.
 */
package app.buy

import com.android.volley.Response
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PaymentMethodListener(private val continuation: CancellableContinuation<PaymentMethod>) :
    Response.Listener<PaymentMethod> {
    override fun onResponse(response: PaymentMethod) {
        continuation.resume(response)
    }
}
