/*
 * Wraps the site id of a payment-method search into a PaymentMethodRequest.
 */
package app.mapper2

import app.model2.PaymentMethodRequest
import app.search.FindPaymentMethodsParam

fun FindPaymentMethodsParam.toSingleValue(): PaymentMethodRequest = PaymentMethodRequest(
    siteId
)
