/*
 * Creates the LegacyGatewayApi for Koin by taking the OkHttpClient registered under
 * okHttpAuthenticatedClient and the identity URL that identityUrl derives from the scope's
 * EndpointProvider, then passing both to LegacyGatewayApiFactory.create.
 */
package app.di

import app.api2.LegacyGatewayApi
import app.api2.LegacyGatewayApiFactory
import api.remote.EndpointProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientProvider : Function2<Scope, ParametersHolder, LegacyGatewayApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyGatewayApi {
        val okhttpClient: OkHttpClient = scope.get(okHttpAuthenticatedClient)
        val endpointProvider: EndpointProvider = scope.get()
        val identityUrl = identityUrl(endpointProvider)
        return LegacyGatewayApiFactory.create(okhttpClient, identityUrl)
    }
}
