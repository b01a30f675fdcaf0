/*
 * Maps between the remote Gym model and WapLocationEntity in both directions. Null remote fields
 * become 0 or empty strings.
 */
package app.mapper2

import com.weldaza.fma.core.data.remote.model.Gym
import app.model3.WapLocationEntity

fun Gym.toDomain() = WapLocationEntity(
    locationId = id?.toLong() ?: 0, locationName = studio ?: "", country = country ?: "",
    state = state ?: "", city = city ?: "", id = studioId?.toLong() ?: 0, siteId = locationId?.toLong() ?: 0,
    isFavorite = false
)

/**
 * Gym arguments are passed by position, so their order must follow the Gym constructor; id.toInt()
 * narrows the Long id.
 */
fun WapLocationEntity.toRemote() = Gym(
    locationId.toString(), locationName, country, state, city, locationName, id.toInt(), siteId.toString(),
    isFavorite
)
