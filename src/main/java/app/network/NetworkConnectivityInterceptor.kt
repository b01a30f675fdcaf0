/*
 * Interceptor that fails a call before it goes down the chain when the connection monitor reports
 * no network.
 */
package app.network

import network.NetworkUnavailableException
import app.remote.ConnectionState
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor (
    private val networkMonitor: ConnectionState
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing here means chain.proceed is never called, and the message carries the request
        // URL.
        if (!networkMonitor.isConnected()) {
            throw NetworkUnavailableException("No network when fetching ${chain.request().url}")
        }
        return chain.proceed(chain.request())
    }
}
