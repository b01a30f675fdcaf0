/*
 * Handler that cancels the single payment method request when invoked; the error argument is
 * ignored.
 */
package app.buy

import network.Request2
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod

internal class PaymentMethodCancelHandler(private val request: Request2<PaymentMethod>) :
    (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        request.cancel()
    }
}
