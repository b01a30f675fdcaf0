/*
 * Produces ConnectEnrollmentService by passing an authenticated OkHttpClient and a service URL to
 * HttpClientBuilder.build.
 */
package app.di

import connect.ConnectEnrollmentService
import connect.HttpClientBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OkHttpClientFactory : (Scope, ParametersHolder) -> ConnectEnrollmentService {
    /**
     * The URL comes from ApiModule.serviceUrl, whose argument is a further scope lookup typed by
     * that method's parameter.
     */
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): ConnectEnrollmentService = HttpClientBuilder.build(
        // the authenticated OkHttpClient is registered under its own qualifier
        scope.get(
            qualifier = okHttpAuthenticatedClient,
            parameters = null,
        ),
        ApiModule.serviceUrl(scope.get()),
    )

    companion object {
        @JvmField
        val instance = OkHttpClientFactory()
    }
}
