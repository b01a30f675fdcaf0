/*
 * Creates the InterceptorClient through InterceptorClientFactory.create. It pairs the OkHttpClient
 * qualified by okHttpAuthenticatedClient with the URL that performanceMetricsUrl computes from the
 * EndpointProvider resolved from the same scope.
 */
package app.di

import tracking.InterceptorClient
import tracking.InterceptorClientFactory
import api.remote.EndpointProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterceptorClientProvider : Function2<Scope, ParametersHolder, InterceptorClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InterceptorClient {
        val okhttpClient: OkHttpClient = scope.get(okHttpAuthenticatedClient)
        val endpointProvider: EndpointProvider = scope.get()
        val url = performanceMetricsUrl(endpointProvider)
        return InterceptorClientFactory.create(okhttpClient, url)
    }
}
