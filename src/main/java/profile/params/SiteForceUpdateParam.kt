/*
 * Pairs a site ID with a boolean flag, compared by reference.
 */
package profile.params

class SiteForceUpdateParam(
    val siteId: Long,
    val forceUpdate: Boolean
)
