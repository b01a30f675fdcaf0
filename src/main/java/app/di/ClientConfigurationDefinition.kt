/*
 * Supplies the ClientConfiguration held by the endpoint that EndpointProvider.getEndpoint2
 * returns, so it comes from the same endpoint as the base URL and the redirect Uri.
 */
package app.di

import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import api.remote.EndpointProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ClientConfigurationDefinition : (Scope, ParametersHolder) -> ClientConfiguration {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ClientConfiguration = scope.get<EndpointProvider>().getEndpoint2().clientConfiguration

	companion object {
		@JvmField
		val instance = ClientConfigurationDefinition()
	}
}
