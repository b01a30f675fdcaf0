/*
 * Creates the ProgressTrackingService through LoggingClientFactory.create. It combines the
 * OkHttpClient qualified by okHttpAuthenticatedClient with the URL that progressTrackingUrl
 * computes from the scope's EndpointProvider, which must be resolved before that URL can be
 * derived.
 */
package app.di

import service.ProgressTrackingService
import tracking.LoggingClientFactory
import api.remote.EndpointProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggingClientProvider : Function2<Scope, ParametersHolder, ProgressTrackingService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressTrackingService {
        val okhttpClient: OkHttpClient = scope.get(okHttpAuthenticatedClient)
        val endpointProvider: EndpointProvider = scope.get()
        val url = progressTrackingUrl(endpointProvider)
        return LoggingClientFactory.create(okhttpClient, url)
    }
}
