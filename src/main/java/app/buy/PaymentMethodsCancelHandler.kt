/*
 * Handler that cancels the request for the array of payment methods when invoked, ignoring the
 * error.
 */
package app.buy

import network.Request2
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod

internal class PaymentMethodsCancelHandler(private val request: Request2<Array<PaymentMethod>>) :
    (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        request.cancel()
    }
}
