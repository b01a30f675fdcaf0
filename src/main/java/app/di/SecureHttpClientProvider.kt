/*
 * Creates the ConnectUserService through InterceptorChain.create. It combines the OkHttpClient
 * qualified by okHttpAuthenticatedClient with the URL from backendUrl, which is converted to its
 * string form before it is passed on.
 */
package app.di

import connect.ConnectUserService
import connect.InterceptorChain
import api.remote.EndpointProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecureHttpClientProvider : Function2<Scope, ParametersHolder, ConnectUserService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectUserService {
        val okhttpClient: OkHttpClient = scope.get(okHttpAuthenticatedClient)
        val endpointProvider: EndpointProvider = scope.get()
        val url = backendUrl(endpointProvider).toString()
        return InterceptorChain.create(okhttpClient, url)
    }
}
