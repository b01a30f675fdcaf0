/*
 * Converts a cached user-business link into the domain link, wrapping linkId, clientId and the
 * stringified siteId in their id types.
 */
package app.mapper

import app.cache.CachedUserBusinessLink
import app.renmelix.UserBusinessLink
import app.model3.RecordId
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

fun CachedUserBusinessLink.toUser() = UserBusinessLink(
    identityUserId = IdentityUserId.of(linkId),
    clientId = SubscriberClientId.of(clientId),
    siteId = RecordId(siteId.toString()),
)
