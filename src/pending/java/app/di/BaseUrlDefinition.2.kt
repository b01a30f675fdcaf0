/*
 * Koin definition that produces the base HttpUrl from the EndpointProvider in scope, ignoring
 * definition parameters.
 */
package app.di

import api.remote.EndpointProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseUrlDefinition : (Scope, ParametersHolder) -> HttpUrl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
        val endpointProvider: EndpointProvider = scope.get()
        // Only the first element of endpoint is used; toHttpUrl throws IllegalArgumentException if
        // it is not a valid http or https URL.
        return endpointProvider.endpoint.first.toHttpUrl()
    }
}
