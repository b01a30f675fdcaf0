/*
 * Produces ConnectUserService through InterceptorChain.create. It is given the same two inputs
 * that OkHttpClientFactory resolves: the qualified OkHttpClient and a service URL.
 */
package app.di

import connect.ConnectUserService
import connect.InterceptorChain
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OkHttpRetryFactory : (Scope, ParametersHolder) -> ConnectUserService {
    /**
     * ApiModule.serviceUrl receives a scope lookup typed by its own parameter, with no qualifier.
     */
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): ConnectUserService = InterceptorChain.create(
        // the authenticated OkHttpClient is registered under its own qualifier
        scope.get(
            qualifier = okHttpAuthenticatedClient,
            parameters = null,
        ),
        ApiModule.serviceUrl(scope.get()),
    )

    companion object {
        @JvmField
        val instance = OkHttpRetryFactory()
    }
}
