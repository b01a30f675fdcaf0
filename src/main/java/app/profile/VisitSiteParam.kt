/*
 * Pairs an Int site id with a Long class instance id.
 */
package app.profile

data class VisitSiteParam(
    val siteId: Int,
    val classInstanceId: Long
)
