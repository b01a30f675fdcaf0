package usecase

import app.model.RoomLayout2
import app.model.SpotReservation
import app.model.SpotSelection

/** Picks the spot a room layout opens on (GetRoomLayout's selectSpot): the member's reserved spot, else the first free one. */
class ActivityHeader {
    fun applyReservation(roomLayout: RoomLayout2, reservation: SpotReservation): RoomLayout2? =
        roomLayout.spots.firstOrNull { it.id == reservation.spotId }
            ?.let { roomLayout.copy(spotSelection = SpotSelection.SpecificSpot(it.id)) }

    fun selectDefault(roomLayout: RoomLayout2): RoomLayout2 =
        roomLayout.copy(spotSelection = roomLayout.spots.firstOrNull { it.isAvailable }
            ?.let { SpotSelection.SpecificSpot(it.id) } ?: SpotSelection.AnySpot)
}
