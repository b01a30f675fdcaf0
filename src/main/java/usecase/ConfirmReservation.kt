/*
 * Confirms a spot reservation: both public methods load the reservation from the repository, then
 * pass it to a shared step that finalizes it only while its status is RESERVED and returns it
 * unchanged otherwise. The refresh variant first swaps an expired hold for a new reservation of
 * the same spot.
 */
package usecase

import app.model.SpotReservation
import com.mindbodyonline.syrenix.domain.ClassLocation
import repository.PickASpotRepository
import java.time.Instant

class ConfirmReservation(
  private val syreNixRepository: PickASpotRepository
) {
  private suspend fun completeReservation(
    reservation: SpotReservation,
    location: ClassLocation,
    visitId: String?
  ): SpotReservation {
    // The visit id is only sent when it differs from the one already on the reservation
    val newVisitId = if (reservation.visitId?.value == visitId) null else visitId
    // A reservation in any other status is returned as loaded, with no repository call, so the
    // visit id is not sent for it.
    return when (reservation.status) {
      SpotReservation.ReservationStatus.RESERVED -> {
        syreNixRepository.finalizeReservation(reservation.id, newVisitId, location)
      }

      else -> reservation
    }
  }

  suspend fun confirmReservation(
    reservationId: String,
    location: ClassLocation,
    visitId: String?
  ): SpotReservation {
    val reservation = syreNixRepository.getReservation(reservationId, location)
    return completeReservation(reservation, location, visitId)
  }

  suspend fun confirmReservationWithRefresh(
    reservationId: String,
    spotId: String,
    classId: String,
    location: ClassLocation,
    clientId: String,
    visitId: String?
  ): SpotReservation {
    // A null expiration time counts as not expired, because the check only passes when the
    // comparison yields true.
    var reservation = syreNixRepository.getReservation(reservationId, location)
    // An expired hold is replaced by a fresh reservation of the same spot
    if (reservation.expirationTime?.isBefore(Instant.now()) == true) {
      reservation = syreNixRepository.reserveSpot(spotId, classId, location, clientId)
    }
    return completeReservation(reservation, location, visitId)
  }
}
