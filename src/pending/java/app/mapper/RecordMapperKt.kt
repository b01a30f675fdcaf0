package app.mapper

import app.cache.CachedWapLocation
import app.model3.LocationEntity2

internal fun CachedWapLocation.toRecord(): LocationEntity2 =
    LocationEntity2(
        id = wapLocationId,
        name = locationName,
        country = country,
        state = state,
        city = city,
        siteId = siteId,
        wapLocationId = locationId,
        isFavorite = isFavorite,
    )
