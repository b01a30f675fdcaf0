/*
 * Copies a cached location into a location entity field by field, with no conversion, including
 * the favorite flag.
 */
package app.mapper

import app.cache.CachedWapLocation
import app.model3.WapLocationEntity

internal fun CachedWapLocation.toRecord(): WapLocationEntity =
    WapLocationEntity(
        id = id,
        locationName = locationName,
        country = country,
        state = state,
        city = city,
        siteId = siteId,
        locationId = locationId,
        isFavorite = isFavorite,
    )
