/*
 * Builds a user-site entity from a cached row, turning connectUserId into a Long and siteId and
 * siteClientId into their string-based id types.
 */
package app.mapper

import app.cache.CachedUserSite
import app.model3.RecordId
import app.model3.UserSiteEntity
import com.weldaza.fma.core.domain.SubscriberClientId
import feature.auth.model.NumericId

fun CachedUserSite.toClient() = UserSiteEntity(
    id = id,
    connectUserId = NumericId(connectUserId.toLong()),
    siteId = RecordId(siteId.toString()),
    siteName = siteName,
    siteClientId = SubscriberClientId.of(siteClientId.toString()),
)
