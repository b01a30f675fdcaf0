/*
 * Parses the authUrl of the endpoint from getEndpoint2 into a Uri on each call. Uri.parse does not
 * validate, so a malformed string still yields a Uri.
 */
package app.di

import android.net.Uri
import api.remote.EndpointProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RedirectUriDefinition : (Scope, ParametersHolder) -> Uri {
	override fun invoke(scope: Scope, parameters: ParametersHolder): Uri = Uri.parse(scope.get<EndpointProvider>().getEndpoint2().authUrl)

	companion object {
		@JvmField
		val instance = RedirectUriDefinition()
	}
}
