/*
 * Creates the UserGatewayApi through UserGatewayApiFactory, using the authenticated OkHttpClient
 * and a URL that userGatewayUrl derives from the EndpointProvider.
 */
package app.di

import api.remote.EndpointProvider
import app.api2.UserGatewayApi
import app.api2.UserGatewayApiFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterceptorChainFactory : Function2<Scope, ParametersHolder, UserGatewayApi> {
    /**
     * Unlike the Retrofit factories, the URL comes from EndpointProvider rather than an HttpUrl
     * binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserGatewayApi = UserGatewayApiFactory.create(scope.get<OkHttpClient>(okHttpAuthenticatedClient), userGatewayUrl(scope.get<EndpointProvider>()))
}
