/*
 * Produces the base URL string from the endpoint returned by getEndpoint2, read fresh on every
 * call rather than cached here.
 */
package app.di

import api.remote.EndpointProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BaseUrlDefinition : (Scope, ParametersHolder) -> String {
	override fun invoke(scope: Scope, parameters: ParametersHolder): String = scope.get<EndpointProvider>().getEndpoint2().baseUrl

	companion object {
		@JvmField
		val instance = BaseUrlDefinition()
	}
}
