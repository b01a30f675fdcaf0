/*
 * Turns the callback-based getUserPasses call on ConnectV3Api into a suspending UserPassApi
 * method. The request's path and query are forwarded unchanged. The coroutine then resumes with
 * the response on success or throws the error from the error callback.
 */
package app.appointments

import api.remote.UserPassApi
import app.model2.ApiRequest
import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import connect.ConnectV3Api
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class UserPassesServiceImpl(
    private val connectV3Api: ConnectV3Api
) : UserPassApi {

    override suspend fun getUserPasses(params: ApiRequest): UserPassesResponse {
        return suspendCancellableCoroutine { continuation ->
            connectV3Api.getUserPasses(
                path = params.path,
                query = params.query,
                successListener = { response ->
                    continuation.resume(response)
                },
                errorListener = { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }
}
