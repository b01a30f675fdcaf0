package app.query

/** Query for a site's payment methods; [sortOrder] holds (API sort field, ascending) pairs. */
data class PaymentMethodQuery(
    val siteId: Int,
    val sortOrder: List<Pair<String, Boolean>>,
)
