/*
 * Paging and filter inputs for a contract search, with an optional location and user.
 */
package app.search

data class FindContractsParam(
    val siteId: Long,
    val locationId: Int?,
    val page: Int,
    val count: Int,
    val userId: String?,
)
