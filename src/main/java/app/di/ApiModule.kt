package app.di

import api.remote.EndpointProvider

/** Base URLs of the Connect REST services built in this package. */
object ApiModule {
    /** The Connect REST API root of the current environment ("rest/..." paths are relative to it). */
    fun serviceUrl(environmentManager: EndpointProvider): String = environmentManager.endpoint.restApiUrl
}
