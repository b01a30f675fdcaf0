package profile.interactor

import app.model3.AsyncFunction
import app.model3.RecordId
import app.navigation.locations.LocationListUseCase
import request.params.WapLocationsParam

class GetUniqueAppSiteIds(
    private val getWapLocations: LocationListUseCase
) : AsyncFunction<Unit, Set<RecordId>> {

    override suspend fun invoke(params: Unit): Set<RecordId> {

        val locations = getWapLocations.getLocations(
            WapLocationsParam()
        )

        return locations.map { location ->
            RecordId.of(location.siteId)
        }.toSet()
    }
}
