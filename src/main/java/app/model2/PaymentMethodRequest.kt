package app.model2

/** Query for a site's payment methods. */
data class PaymentMethodRequest(val siteId: Int)
