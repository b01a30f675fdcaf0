/*
 * Turns successful 204 and 205 responses into something callers can read: if the body reports a
 * known length the status becomes 200, otherwise an empty text/plain body is attached and the
 * status is kept.
 */
package app.network

import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_RESET
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal object EmptyBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        if (response.isSuccessful) {
            if (response.code == HTTP_NO_CONTENT ||
                response.code == HTTP_RESET
            ) {
                // A null body counts as -1, an unknown length. Example: a 204 whose body has
                // contentLength 0 comes back as 200 with that body, while a 204 with length -1
                // keeps its code but gets an empty body.
                if ((response.body?.contentLength() ?: -1L) >= 0) {
                    return response.newBuilder().code(HTTP_OK).build()
                } else {
                    val mediaType: MediaType = "text/plain".toMediaType()
                    val emptyResponseBody = "".toResponseBody(mediaType)
                    response = response.newBuilder().body(emptyResponseBody).build()
                }
            }
        }

        return response
    }
}
