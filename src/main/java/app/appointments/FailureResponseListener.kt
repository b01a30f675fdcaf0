/*
 * Maps a Volley failure to a domain exception and resumes a Boolean coroutine with it. A missing
 * connection becomes NetworkUnavailableException. Otherwise the raw response decides between a
 * parsed ResponseErrorException and an AuthException, using the Gson instance taken from
 * ClassServiceImpl.
 */
package app.appointments

import auth.AuthException
import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.ResponseError
import network.NetworkUnavailableException
import errors.ResponseErrorException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class FailureResponseListener(
    private val classService: ClassServiceImpl,
    private val continuation: CancellableContinuation<Boolean>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        val exception: Exception = if (error is NoConnectionError) {
            NetworkUnavailableException(cause = error)
        } else {
            val gson = classService.gson
            val networkResponse = error.networkResponse
            // Without a network response there is no status or body, so status 0, an empty content
            // type and the error message are used instead.
            if (networkResponse != null) {
                val errorMessage = networkResponse.data?.toString(Charsets.UTF_8)
                val statusCode = networkResponse.statusCode
                val contentType = networkResponse.headers?.let { headers ->
                    headers["Content-Type"] ?: "text/plain"
                } ?: "text/plain"
                // Client errors with a JSON body are parsed into a ResponseError
                val responseError =
                    if (errorMessage != null && statusCode in 400..499 && contentType.contains("json")) {
                        gson.fromJson(errorMessage, ResponseError::class.java)
                    } else {
                        null
                    }
                // A null parse result, such as Gson returns for an empty body, also falls back to
                // AuthException.
                if (responseError != null) {
                    ResponseErrorException(responseError, error)
                } else {
                    AuthException(statusCode, contentType, errorMessage ?: "")
                }
            } else {
                AuthException(0, "", error.message ?: "")
            }
        }
        continuation.resumeWithException(exception)
    }
}
