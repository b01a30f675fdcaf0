package api.remote

import app.model2.LocationRequest

/** Gender options of a site on the studio's API. */
interface GenderOptionApi {
    suspend fun fetchLocations(param: LocationRequest): List<GenderOption>
}
