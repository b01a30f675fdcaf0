/*
 * Turns a callback-based Volley request for the location list into a suspending call. invoke
 * builds a GetLocationsRequest whose error and response listeners share one continuation. It ties
 * cancellation to the request and then starts it. Whichever listener fires resumes the coroutine,
 * either with the locations or with an exception.
 */
package profile.interactor

import app.mapper2.toApiException
import app.model3.AsyncFunction
import app.request.GetLocationsRequest
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.GetLocationsResponse
import com.weldaza.fma.model.Location
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@Suppress("DEPRECATION")
class GetLocations : AsyncFunction<Unit, List<Location>> {

    override suspend fun invoke(param: Unit?): List<Location> {
        return suspendCancellableCoroutine { continuation ->
            val request = GetLocationsRequest(
                LocationsErrorListener(continuation),
                LocationsResponseListener(continuation),
            )
            // This is registered before start, so cancelling the coroutine at any point also
            // cancels the request.
            continuation.invokeOnCancellation { request.cancel() }
            request.start()
        }
    }

    private class LocationsErrorListener(
        private val continuation: CancellableContinuation<List<Location>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            // Volley errors are converted to the app's exception type, so callers catch that type
            // and not VolleyError.
            continuation.resumeWithException(e.toApiException())
        }
    }

    private class LocationsResponseListener(
        private val continuation: CancellableContinuation<List<Location>>
    ) : Response.Listener<GetLocationsResponse> {
        override fun onResponse(response: GetLocationsResponse) {
            // An unsuccessful response, a null list and an empty list all give an empty list, so
            // callers cannot tell a failure from a location with no entries.
            val data = if (response.isSuccess) response.locations else null
            continuation.resume(
                if (data.isNullOrEmpty()) {
                    emptyList()
                } else {
                    data
                },
            )
        }
    }

}
