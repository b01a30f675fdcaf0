/*
 * Queues Volley requests, first adding the headers of a client configuration where the request
 * type allows it.
 */
package app.auth

import android.app.Application
import com.android.volley.Request
import com.android.volley.RequestQueue
import config.ClientConfig
import network.Request2

/** Sends API requests with the headers of the client's access configuration (e.g. its API key). */
class OAuthHelper private constructor(
    private val accessParams: ClientConfig,
    private val requestQueue: RequestQueue,
) {
    fun sign(request: Request<*>) {
        // Only Request2 instances take added headers; any other request is queued unchanged.
        if (request is Request2<*>) {
            accessParams.getHeaders().forEach { (name, value) -> request.addHeader(name, value) }
        }
        // The request is queued whether or not headers were added.
        requestQueue.add(request)
    }

    companion object {
        @JvmStatic
        fun create(accessParams: ClientConfig, requestQueue: RequestQueue, application: Application): OAuthHelper =
            OAuthHelper(accessParams, requestQueue)
    }
}
