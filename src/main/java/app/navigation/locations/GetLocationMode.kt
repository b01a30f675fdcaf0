/*
 * Works out whether the current owner has exactly one WAP location, either once through a
 * suspending call or as a flow mapped from the repository's location lists. Both paths read the
 * owner id first and build the same lookup parameter.
 */
package app.navigation.locations

import app.location.LocationMode
import app.model3.FlowUseCase
import owner.GetOwnerId
import app.remote.GlobalSettingsRepository
import app.search.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Single-location mode when the owner has exactly one WAP location, multi-location mode otherwise.
 */
class GetLocationMode(
    private val ownerIdProvider: GetOwnerId,
    private val locationRepository: GlobalSettingsRepository,
) : FlowUseCase<Unit, LocationMode> {

    suspend fun loadLocationMode(): LocationMode {
        val ownerId = ownerIdProvider()
        val locations = locationRepository.getLocationListSuspend(FindWapLocationsParam(ownerId))
        return LocationMode(isSingleLocation = locations.size == 1)
    }

    /**
     * The owner id is read once, when the flow is built. A list with zero or two locations both
     * give multi-location mode.
     */
    override fun invoke(input: Unit?): Flow<LocationMode> {
        val ownerId = ownerIdProvider()
        return locationRepository.getLocationList(FindWapLocationsParam(ownerId)).map { locations ->
            LocationMode(isSingleLocation = locations.size == 1)
        }
    }
}
