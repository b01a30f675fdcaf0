/*
 * Turns a location-list request into a repository query scoped to the current owner. The same
 * conversion feeds both a one-shot suspend call and a Flow that the repository supplies.
 */
package app.navigation.locations

import app.remote.GlobalSettingsRepository
import app.search.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import owner.GetOwnerId
import request.params.WapLocationsParam
import app.model3.FlowUseCase
import app.model3.WapLocationEntity

class LocationListUseCase(
    private val getOwnerId: GetOwnerId,
    private val locationRepository: GlobalSettingsRepository
) : FlowUseCase<WapLocationsParam, List<WapLocationEntity>> {
    private fun convertParam(param: WapLocationsParam): FindWapLocationsParam {
        val ownerId = getOwnerId().toInt()
        // A null pageSize becomes Int.MAX_VALUE, so the count is effectively unbounded; a pageSize
        // of 20 passes count 20.
        val pageSize = param.pageSize ?: Int.MAX_VALUE
        return FindWapLocationsParam(ownerId = ownerId, count = pageSize, sortOrder = param.sortOrder)
    }

    suspend fun getLocations(param: WapLocationsParam): List<WapLocationEntity> =
        locationRepository.getLocationListSuspend(convertParam(param))

    /**
     * A null param is replaced by a default WapLocationsParam before conversion, whereas
     * getLocations needs a non-null one.
     */
    override fun invoke(param: WapLocationsParam?): Flow<List<WapLocationEntity>> =
        locationRepository.getLocationList(convertParam(param ?: WapLocationsParam()))
}
