package app.mapper

import app.model3.HomeLocationEntity
import com.weldaza.fma.core.data.remote.model.HomeLocation
import java.time.DateTimeException
import java.time.ZoneId

/** Maps the location of a home screen item. */
object LocationMapper {
    fun toLocationEntity(location: HomeLocation?): HomeLocationEntity {
        val zone = location?.timeZoneId?.let {
            try {
                ZoneId.of(it)
            } catch (e: DateTimeException) {
                null
            }
        } ?: ZoneId.systemDefault()
        return HomeLocationEntity(
            siteId = location?.siteId ?: error("location.siteId is required"),
            locationId = location.locationId ?: 0L,
            siteName = location.siteName.orEmpty(),
            locationName = location.locationName.orEmpty(),
            timeZoneId = zone,
        )
    }
}
