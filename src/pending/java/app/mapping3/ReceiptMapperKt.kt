package app.mapping3

import app.cache.CachedUserSite
import app.model3.UserSiteEntity

fun UserSiteEntity.toCachedUserSite(): CachedUserSite {
    return CachedUserSite(
        cachedId = id,
        userId = connectUserId.rawValue,
        siteId = siteId.value,
        siteName = siteName,
        logId = siteClientId.value
    )
}
