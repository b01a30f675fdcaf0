/*
 * Resolves the master location id for a site. Locations come from the cache when the site is
 * present; otherwise they come from a callback-based network request bridged into a coroutine. A
 * location is then picked, and both the list and the id are stored in the credentials manager. The
 * flow entry point emits one value per collection and throws at once when the parameter is null.
 */
package app.navigation.locations

import app.data.DataCache
import app.data.LocationService
import app.location2.CredentialsManager
import app.model3.FlowUseCase
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.Location
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import request.params.MasterLocationIdParam

/**
 * Loads the site's locations (from cache or [locationService]) and resolves
 * [com.mindbodyonline.domain.Location.getId] for the master location.
 */
class GetMasterLocationId(
    private val credentialsManager: CredentialsManager,
    private val locationService: LocationService,
    private val mbCacheService: DataCache,
) : FlowUseCase<MasterLocationIdParam, Long> {

    override fun invoke(input: MasterLocationIdParam?): Flow<Long> =
        input?.let { param ->
            flow {
                emit(getMasterLocationId(param))
            }
        } ?: throw IllegalArgumentException("Missing arguments")

    suspend fun getMasterLocationId(input: MasterLocationIdParam): Long {
        val siteId = input.siteId
        var locations: List<Location>? = null
        var masterLocation: Location? = null
        if (mbCacheService.hasSite(siteId)) {
            locations = mbCacheService.getLocationsForSite(siteId)
        } else {
            try {
                val fetched = getLocations(siteId)
                // The whole fetched list is cached before it is narrowed to this siteId.
                mbCacheService.cacheLocations(fetched)
                locations = fetched.filter { it.siteId == siteId }
            } catch (e: VolleyError) {
                // A failed fetch continues without locations
                locations = null
            }
        }
        // With locationId 7, the location whose siteLocationId is 7 is picked. With 0, a list of
        // exactly one location is picked. Every other case, including a failed fetch or no match,
        // gives 0.
        if (input.locationId > 0) {
            masterLocation = locations?.find { it.siteLocationId == input.locationId }
        } else if (locations != null && locations.size == 1) {
            masterLocation = locations.single()
        }
        val masterLocationId = masterLocation?.getId() ?: 0
        // These are written even when locations is null and the id is 0.
        credentialsManager.setLocations(locations)
        credentialsManager.setMasterLocationId(masterLocationId)
        return masterLocationId.toLong()
    }

    private suspend fun getLocations(siteId: Int): List<Location> {
        // Suspends until one of the two listeners resumes the continuation. A Volley error is
        // rethrown here and caught in getMasterLocationId.
        return suspendCancellableCoroutine { continuation ->
            locationService.getLocations(
                siteId,
                LocationsListener(continuation),
                LocationErrorListener(continuation)
            )
        }
    }

    private class LocationsListener(private val continuation: CancellableContinuation<List<Location>>) :
        Response.Listener<Array<Location>> {
        override fun onResponse(locationsArray: Array<Location>) {
            deliverLocations(locationsArray)
        }

        /**
         * Copies the array into a list and caches it in the shared DataCache instance before
         * resuming the waiting coroutine.
         */
        fun deliverLocations(locationsArray: Array<Location>) {
            val locations = listOf(*locationsArray)
            DataCache.getInstance().cacheLocations(locations)
            continuation.resume(locations)
        }
    }

    private class LocationErrorListener(private val continuation: CancellableContinuation<List<Location>>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }
}
