/*
 * Builds a home location entity from a possibly null network location, using zeros, empty names
 * and the device zone for missing data.
 */
package app.mapper

import app.model3.HomeLocationEntity
import com.weldaza.fma.core.data.remote.model.HomeLocation
import java.time.ZoneId

/**
 * Map the network location to a location entity
 */
fun HomeLocation?.toLocationEntity(): HomeLocationEntity {
    val timeZone = this?.timeZoneId?.let { timeZoneId ->
        try {
            ZoneId.of(timeZoneId)
        } catch (e: Exception) {
            // A malformed or unknown zone id makes ZoneId.of throw, and it then falls back to the
            // system default.
            null
        }
    } ?: ZoneId.systemDefault()

    return HomeLocationEntity(
        siteId = this?.siteId ?: 0,
        locationId = this?.locationId ?: 0,
        siteName = this?.siteName.orEmpty(),
        locationName = this?.locationName.orEmpty(),
        timeZoneId = timeZone,
    )
}
