/*
 * Converts a user site entity to its cache record, storing the connect user id as text and both
 * site ids as longs.
 */
package app.mapping3

import app.cache.CachedUserSite
import app.model3.UserSiteEntity

fun UserSiteEntity.toCachedUserSite(): CachedUserSite {
    return CachedUserSite(
        id = id,
        connectUserId = connectUserId.asString(),
        siteId = siteId.toLong(),
        siteName = siteName,
        siteClientId = siteClientId.value.toLong()
    )
}
