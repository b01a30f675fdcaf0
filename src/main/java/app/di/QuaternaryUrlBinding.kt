/*
 * Parses the EndpointProvider's webservice endpoint into an HttpUrl; toHttpUrl throws
 * IllegalArgumentException if that string is not a valid http or https URL.
 */
package app.di

import api.remote.EndpointProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuaternaryUrlBinding : (Scope, ParametersHolder) -> HttpUrl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl =
        scope.get<EndpointProvider>().endpoint.webservice.toHttpUrl()
}
