package app.mapper2

import com.weldaza.fma.core.data.remote.model.Location
import app.model3.AddressEntity
import app.model3.LocationEntity
import java.time.DateTimeException
import java.time.ZoneId

fun Location.toLocation(): LocationEntity {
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
        siteName = siteName.orEmpty(),
        address = AddressEntity(
            address = "",
            address2 = "",
            city = "",
            state = "",
            zip = ""
        ),
        locationName = locationName.orEmpty(),
        phone = phoneNumber.orEmpty(),
        timeZoneId = zoneId
    )
}
