/*
 * Passes reservation reads straight to the repository, either in bulk for one client across a map
 * of class instances to locations, or singly by visit id.
 */
package usecase

import app.model.ClassInstanceId
import app.model.SpotReservation
import com.mindbodyonline.syrenix.domain.ClassLocation
import repository.PickASpotRepository

class ReservationLookup(private val syreNixRepository: PickASpotRepository) {
  suspend fun findReservations(
    clientId: String,
    classIds: Map<ClassInstanceId, ClassLocation>
  ): Map<ClassInstanceId, SpotReservation> {
    return syreNixRepository.getReservations(clientId, classIds)
  }

  suspend fun findReservation(visitId: String, classLocation: ClassLocation): SpotReservation? {
    return syreNixRepository.findReservation(visitId, classLocation)
  }
}
