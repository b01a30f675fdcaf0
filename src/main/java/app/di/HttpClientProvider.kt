/*
 * Builds the BusinessLinksApi through BusinessLinksApiFactory.create. It pairs the OkHttpClient
 * qualified by okHttpAuthenticatedClient with the URL that businessLinksUrl computes from the
 * scope's EndpointProvider.
 */
package app.di

import app.api2.BusinessLinksApi
import app.api2.BusinessLinksApiFactory
import api.remote.EndpointProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientProvider : Function2<Scope, ParametersHolder, BusinessLinksApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BusinessLinksApi {
        val okhttpClient: OkHttpClient = scope.get(okHttpAuthenticatedClient)
        val endpointProvider: EndpointProvider = scope.get()
        return BusinessLinksApiFactory.create(okhttpClient, businessLinksUrl(endpointProvider))
    }
}
