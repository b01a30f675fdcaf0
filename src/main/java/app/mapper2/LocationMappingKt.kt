/*
 * Converts a remote Location into a LocationEntity, resolving its time zone and requiring the
 * site, location and master-location ids.
 */
package app.mapper2

import com.weldaza.fma.core.data.remote.model.Location
import app.model3.AddressEntity
import app.model3.LocationEntity
import java.time.DateTimeException
import java.time.ZoneId

fun Location.toLocation(): LocationEntity {
    // An absent zone id falls back to the system default zone. A malformed one makes ZoneId.of
    // throw DateTimeException, which is caught and gets the same fallback instead of failing the
    // mapping.
    val zoneId = this.timeZoneId?.let { timeZone ->
        try {
            ZoneId.of(timeZone)
        } catch (ignored: DateTimeException) {
            ZoneId.systemDefault()
        }
    } ?: ZoneId.systemDefault()

    return LocationEntity(
        siteId = siteId ?: throw IllegalStateException(),
        locationId = siteLocationId ?: throw IllegalStateException(),
        masterLocationId = masterLocationId ?: throw IllegalStateException(),
        studioName = siteName.orEmpty(),
        address = AddressEntity(
            country = "",
            address = "",
            stateProvince = "",
            city = "",
            postalCode = ""
        ),
        locationName = locationName.orEmpty(),
        phoneNumber = phoneNumber.orEmpty(),
        timezone = zoneId
    )
}
