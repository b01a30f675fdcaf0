/*
 * Builds a payment method query for a site, converting each sort field through its toSortPair
 * mapping.
 */
package app.mapping3

import app.query.PaymentMethodQuery
import app.search.FindPaymentMethodsParam

fun FindPaymentMethodsParam.toPaymentMethodQuery(): PaymentMethodQuery {
    return PaymentMethodQuery(
        siteId = siteId,
        sortOrder = sortOrder.map { (field, isAscending) -> field.toSortPair(isAscending) }
    )
}
