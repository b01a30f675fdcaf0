/*
 * Wraps the scope's ApiClient in an ApiKeyProvider, passing it through the named apiClient
 * parameter; injection parameters are unused.
 */
package app.di

import app.data.ApiClient
import app.data.ApiKeyProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrappedServiceDefinition : (Scope, ParametersHolder) -> ApiKeyProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiKeyProvider {
        return ApiKeyProvider(apiClient = scope.get<ApiClient>())
    }
}
