/*
 * Chooses the selected gym's entry from the current owner's location list by matching the stored
 * gym id, with the same matching rule in the one-shot and stream paths.
 */
package feature.location.interactor

import app.remote.GlobalSettingsRepository
import app.search.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import owner.GetOwnerId
import app.model3.FlowUseCase
import app.model3.WapLocationEntity

class GetSelectedLocation(
    private val getOwnerId: GetOwnerId,
    private val locationRepository: GlobalSettingsRepository,
    private val getSelectedGymId: GetSelectedGymId
) : FlowUseCase<Unit, WapLocationEntity> {

    suspend fun asSuspending(): WapLocationEntity {
        val gymId = getSelectedGymId.getSelectedGymId()
        // For example, gym id 7 against list ids [3, 5] yields the entry with id 3; an empty list
        // makes first() throw NoSuchElementException.
        return locationRepository.getLocationListSuspend(
            params = FindWapLocationsParam(ownerId = getOwnerId().toInt())
        ).let { list ->
            // Falls back to a location from the list when the stored gym id is not found
            list.firstOrNull { it.id == gymId } ?: list.first()
        }
    }

    suspend fun getSelectedLocation(): WapLocationEntity = asSuspending()

    override operator fun invoke(param: Unit?): Flow<WapLocationEntity> {
        // combine waits until both the id flow and the list flow have emitted, then re-picks
        // whenever either emits again; an empty list fails the flow.
        return getSelectedGymId()
            .combine(
                locationRepository.getLocationList(
                    params = FindWapLocationsParam(ownerId = getOwnerId().toInt())
                )
            ) { gymId, locations ->
                locations.firstOrNull { it.id == gymId } ?: locations.first()
            }
    }
}
