/*
 * Reserves a spot for a client. A reservation the client already holds in the layout is reused or
 * moved, and a new reservation is made when there is none.
 */
package usecase

import app.model.ClientId
import app.model.RoomLayout2
import app.model.Spot2
import app.model.SpotReservation
import com.mindbodyonline.syrenix.domain.ClassLocation
import repository.PickASpotRepository

class ReserveOrUpdateSpot(
  private val syreNixRepository: PickASpotRepository
) {
  suspend fun reserveOrUpdateSpot(
    classInstanceId: String,
    classLocation: ClassLocation,
    clientId: String,
    spot: Spot2,
    roomLayout: RoomLayout2?
  ): SpotReservation {
    // A layout passed in by the caller saves a repository fetch.
    val layout = roomLayout ?: syreNixRepository.fetchRoomLayout(classInstanceId, classLocation)
    val existing = layout.findReservation(ClientId(clientId))
    if (existing != null) {
      // If the spot is the same, the existing reservation is returned as is. A different spot is
      // moved through an update, and a null update result falls through to reserving the spot
      // anew.
      val result = when {
        existing.spotId == spot.id -> existing
        else -> syreNixRepository.updateReservation(existing.id, spot.id, classLocation)
      }
      if (result != null) {
        return result
      }
    }
    return syreNixRepository.reserveSpot(
      classInstanceId = classInstanceId,
      spotId = spot.id,
      classLocation = classLocation,
      clientId = clientId
    )
  }
}
