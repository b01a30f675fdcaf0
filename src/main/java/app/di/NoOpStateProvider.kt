/*
 * Exposes ApiClient.getInstance() to Koin. The scope and parameters go unused, so ApiClient's own
 * accessor decides which instance is returned.
 */
package app.di

import app.data.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoOpStateProvider : Function2<Scope, ParametersHolder, ApiClient> {
    override fun invoke(s: Scope, parameters: ParametersHolder): ApiClient {
        return ApiClient.getInstance()
    }
}
