/*
 * Fetches a class's room layout and marks a spot in it. If the layout already holds a reservation
 * for the client, the selector applies that reservation; otherwise it applies its default
 * selection.
 */
package usecase

import app.model.ClientId
import app.model.RoomLayout2
import app.model.SpotReservation
import com.mindbodyonline.syrenix.domain.ClassLocation
import repository.PickASpotRepository

class GetRoomLayout(
  private val syreNixRepository: PickASpotRepository,
  private val selectSpot: ActivityHeader = ActivityHeader()
) {
  private fun applySelectedSpot(
    roomLayout: RoomLayout2,
    reservation: SpotReservation?
  ): RoomLayout2 {
    // A null reservation falls through the elvis operator to the default selection.
    return reservation?.let { selectSpot.applyReservation(roomLayout, it) }
      ?: selectSpot.selectDefault(roomLayout)
  }

  suspend fun fetchRoomLayout(
    classInstanceId: String,
    classLocation: ClassLocation,
    clientId: String
  ): RoomLayout2 {
    val roomLayout = syreNixRepository.fetchRoomLayout(classInstanceId, classLocation)
    return applySelectedSpot(roomLayout, roomLayout.findReservation(ClientId(clientId)))
  }
}
