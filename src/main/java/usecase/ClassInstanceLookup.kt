/*
 * Returns the spot availability of one class instance by handing its id and location straight to
 * the repository, adding no logic of its own.
 */
package usecase

import app.model.SpotAvailability
import com.mindbodyonline.syrenix.domain.ClassLocation
import repository.PickASpotRepository

class ClassInstanceLookup(
  private val syreNixRepository: PickASpotRepository
) {
  suspend fun findClassInstance(
    classInstanceId: String,
    classLocation: ClassLocation
  ): SpotAvailability {
    return syreNixRepository.findClassInstance(classInstanceId, classLocation)
  }
}
