package app.mapper

import app.cache.CachedUserSite
import app.model3.RecordId
import app.model3.UserSiteEntity
import com.weldaza.fma.core.domain.SubscriberClientId
import feature.auth.model.NumericId

fun CachedUserSite.toClient() = UserSiteEntity(
    connectId = userSiteId,
    userId = NumericId(connectUserId),
    gymId = RecordId(siteId),
    gymName = siteName,
    siteClientId = SubscriberClientId.of(siteClientId),
)
