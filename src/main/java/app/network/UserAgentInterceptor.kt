/*
 * Interceptor that sends each request with the single User-Agent value given at construction.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // header() replaces any User-Agent already on the request instead of adding a second one,
        // and the method and body are carried over unchanged.
        val newRequest =
            request
                .newBuilder()
                .header("User-Agent", userAgent)
                .method(request.method, request.body)
                .build()

        return chain.proceed(newRequest)
    }
}
