package app.mapper

import app.cache.CachedWapLocation
import app.model3.WapLocationEntity

internal fun CachedWapLocation.toRecord(): WapLocationEntity =
    WapLocationEntity(
        id = wapLocationId,
        name = locationName,
        country = country,
        state = state,
        city = city,
        siteId = siteId,
        wapLocationId = locationId,
        isFavorite = isFavorite,
    )
