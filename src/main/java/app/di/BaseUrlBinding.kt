/*
 * Parses the EndpointProvider's swipeToBook endpoint into an HttpUrl for Koin.
 */
package app.di

import api.remote.EndpointProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseUrlBinding : (Scope, ParametersHolder) -> HttpUrl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
        val key = scope.get<EndpointProvider>().endpoint.swipeToBook
        // toHttpUrl throws IllegalArgumentException when the string is not a valid http or https
        // URL.
        return key.toHttpUrl()
    }
}
