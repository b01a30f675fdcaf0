/*
 * Converts a user site into the domain entity, wrapping the user id in NumericId, the site id as a
 * string RecordId, and the client id via SubscriberClientId.create.
 */
package app.mapper

import feature.auth.model.NumericId
import com.weldaza.fma.core.domain.SubscriberClientId
import com.mindbodyonline.domain.UserSite
import app.model3.RecordId
import app.model3.UserSiteEntity

internal fun UserSite.toUserSite(): UserSiteEntity =
    UserSiteEntity(
        id = id,
        connectUserId = NumericId(userId),
        siteId = RecordId(siteId.toString()),
        siteName = siteName,
        siteClientId = SubscriberClientId.create(siteClientId),
    )
