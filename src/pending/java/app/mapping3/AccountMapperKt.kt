package app.mapping3

import app.cache.CachedUserBusinessLink
import app.renmelix.UserBusinessLink

internal fun UserBusinessLink.toCachedUserBusinessLink(): CachedUserBusinessLink {
    return CachedUserBusinessLink(
        cachedId = "$identityUserId$siteId",
        identityUserId = identityUserId.value,
        clientId = clientId.rawValue,
        siteId = siteId.rawValue
    )
}
