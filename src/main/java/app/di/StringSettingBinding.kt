/*
 * Exposes the EndpointProvider's apiBase endpoint as a raw String binding, with no URL parsing or
 * validation.
 */
package app.di

import api.remote.EndpointProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringSettingBinding : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        scope.get<EndpointProvider>().endpoint.apiBase
}
