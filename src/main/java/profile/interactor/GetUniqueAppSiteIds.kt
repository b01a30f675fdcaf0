/*
 * Collects the site ids of all locations from the location list use case, converted to RecordId;
 * locations sharing a site id collapse into one entry of the set.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.model3.RecordId
import app.model3.RecordId.Companion.fromLong
import app.navigation.locations.LocationListUseCase
import request.params.WapLocationsParam

class GetUniqueAppSiteIds(
    private val getWapLocations: LocationListUseCase
) : AsyncFunction<Unit, Set<RecordId>> {

    override suspend fun invoke(params: Unit?): Set<RecordId> {

        val locations = getWapLocations.getLocations(
            WapLocationsParam()
        )

        return locations.map { location ->
            location.siteId.fromLong()
        }.toSet()
    }
}
