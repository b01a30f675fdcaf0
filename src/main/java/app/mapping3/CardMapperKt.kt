/*
 * Copies a location entity into its cache record under the same field names, including the
 * favorite flag, with no conversion.
 */
package app.mapping3

import app.cache.CachedWapLocation
import app.model3.WapLocationEntity

internal fun WapLocationEntity.toCachedWapLocation(): CachedWapLocation {
    return CachedWapLocation(
        id = id,
        locationName = locationName,
        country = country,
        state = state,
        city = city,
        siteId = siteId,
        locationId = locationId,
        isFavorite = isFavorite
    )
}
