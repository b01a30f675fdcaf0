package app.mapping3

import app.model3.OrderDateField

/**
 * Maps the sort field to its sort key and direction.
 */
fun OrderDateField.toSaleDateSortPair(isChronological: Boolean): Pair<String, Boolean> {
    return when (this) {
        OrderDateField.SALE_DATE -> "sale_date" to isChronological
    }
}
