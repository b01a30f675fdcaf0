/*
 * Wraps the callback-based location lookup on LocationService in a suspending call that returns
 * the locations as GenderOption items. The request's site id and two flags pass through unchanged;
 * the success callback filters the list and resumes with it, and the error callback resumes by
 * throwing its error.
 */
package app.appointments

import api.remote.GenderOption
import api.remote.GenderOptionApi
import app.data.LocationService
import app.model2.LocationRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationServiceImpl(
    private val locationService: LocationService
) : GenderOptionApi {
    override suspend fun fetchLocations(param: LocationRequest): List<GenderOption> {
        // Nothing here stops the lookup when the caller is cancelled; a listener that fires after
        // cancellation has its resume ignored.
        return suspendCancellableCoroutine { continuation ->
            locationService.getLocations(
                siteId = param.siteId,
                includeInactive = param.includeInactive,
                includeSystem = param.includeSystem,
                successListener = { response ->
                    // Leave out the placeholder entry named "None"
                    val filteredResponse = response.locations.filter { option ->
                        !option.name.equals("None", ignoreCase = true)
                    }
                    continuation.resume(filteredResponse)
                },
                errorListener = { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }
}
