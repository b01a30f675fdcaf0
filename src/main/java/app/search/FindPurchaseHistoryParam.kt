package app.search

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model3.OrderDateField
import java.util.Date

data class FindPurchaseHistoryParam(
    // The user whose purchase history should be retrieved.
    val userId: IdentityUserId,
    // The ID of the site to search.
    val siteId: String,
    // The start date of a date range to search.
    val fromDate: Date?,
    // The end date of a date range to search.
    val toDate: Date?,
    // The page to be returned.
    val page: Int,
    // The size of each page.
    val pageSize: Int,
    // Sort fields, each paired with a direction flag.
    val sortOrder: List<Pair<OrderDateField, Boolean>>
) {
    companion object
}
