/*
 * Turns network failures into the app's exceptions: Volley errors become
 * NetworkUnavailableException or ApiException, and an OkHttp error body becomes ApiException.
 */
package app.mapper2

import app.errors.ApiException
import network.NetworkUnavailableException
import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.ResponseBody

/**
 * A NoConnectionError is never turned into an ApiException. With the default arguments, a
 * VolleyError that has no network response becomes ApiException(403, "text/plain", "No token
 * supplied").
 */
fun VolleyError.toApiException(
    defaultErrorStatusCode: Int = 403,
    defaultContentType: String = "text/plain",
    defaultErrorBody: String = "No token supplied"
): Exception = when (this) {
    is NoConnectionError -> NetworkUnavailableException()
    else -> when (networkResponse) {
        // The body is the response data decoded as UTF-8, then the error message if there is no
        // data, then defaultErrorBody.
        null -> ApiException(defaultErrorStatusCode, defaultContentType, defaultErrorBody)
        else -> ApiException(
            networkResponse.statusCode,
            networkResponse.headers?.get("Content-Type") ?: defaultContentType,
            networkResponse.data?.let { String(it, StandardCharsets.UTF_8) } ?: message
            ?: defaultErrorBody
        )
    }
}

@Throws(IOException::class)
fun ResponseBody?.toResponseException(httpCode: Int): ApiException {
    // string() reads the whole body and can throw IOException, hence the Throws annotation; a null
    // body gives an empty content type and empty content.
    return ApiException(
        httpCode,
        this?.contentType()?.toString() ?: "",
        this?.string() ?: ""
    )
}
