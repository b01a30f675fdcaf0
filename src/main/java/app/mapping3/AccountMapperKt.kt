/*
 * Converts a user-business link into its cache row, keying it by the identity user id and site id
 * string forms joined with no separator.
 */
package app.mapping3

import app.cache.CachedUserBusinessLink
import app.renmelix.UserBusinessLink

internal fun UserBusinessLink.toCachedUserBusinessLink(): CachedUserBusinessLink {
    return CachedUserBusinessLink(
        cacheId = "$identityUserId$siteId",
        linkId = identityUserId.value,
        clientId = clientId.value,
        siteId = siteId.toLong()
    )
}
