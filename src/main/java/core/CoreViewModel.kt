package core

import android.app.Application
import api.ApiEndpoints
import api.remote.EndpointProvider
import app.api.auth.ApiKeyAuthConfig
import app.api3.SalesApi
import app.data.ApiClient

/**
 * Sets up the app's core API clients when the app starts: the Sales API (catalog, cart, payments), with the API key
 * of the selected environment, on the app's shared request queue, sending the session's token, and its store for
 * that environment.
 */
class CoreViewModel(
    private val application: Application,
    private val endpointProvider: EndpointProvider,
) {
    fun initialize() {
        SalesApi.init(application, ApiClient.getInstance().requestQueue, ApiKeyAuthConfig(endpointProvider.endpoint))
        SalesApi.addListener(ApiClient.getInstance())
        ApiEndpoints.configureSalesStore()
    }
}
