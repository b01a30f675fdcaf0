/*
 * Builds a location entity from a domain location. It replaces null text with empty strings, trims
 * the address parts and phone, and resolves the timezone id into a ZoneId.
 */
package app.mapper

import app.model3.AddressEntity
import app.model3.LocationEntity
import com.mindbodyonline.domain.Location
import java.time.DateTimeException
import java.time.ZoneId

fun Location.toLocation(): LocationEntity {
    val addressEntity = AddressEntity(
        country = country.orEmpty().trim(),
        address = address.orEmpty().trim(),
        stateProvCode = stateProvCode.orEmpty().trim(),
        city = city.orEmpty().trim(),
        postalCode = postalCode.orEmpty().trim(),
    )
    // A null timezoneId also yields the system default zone, so the timezone step never makes this
    // mapper throw.
    val timezone = timezoneId?.let {
        // An invalid zone id falls back to the system default zone.
        try {
            ZoneId.of(it)
        } catch (e: DateTimeException) {
            ZoneId.systemDefault()
        }
    } ?: ZoneId.systemDefault()
    // siteId becomes studioId, siteLocationId becomes locationId, and the Location's own id
    // becomes masterLocationId. studioName and name are not trimmed, unlike the phone and address.
    return LocationEntity(
        studioId = siteId,
        locationId = siteLocationId,
        masterLocationId = id,
        studioName = studioName.orEmpty(),
        address = addressEntity,
        name = name.orEmpty(),
        phoneNumber = phone.orEmpty().trim(),
        timezone = timezone,
    )
}
