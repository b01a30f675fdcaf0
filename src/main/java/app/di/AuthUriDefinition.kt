/*
 * Assembles FetchAuthServiceConfiguration from the base-URL Uri and the scope's ConnectionBuilder.
 */
package app.di

import android.net.Uri
import auth.login.FetchAuthServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthUriDefinition : (Scope, ParametersHolder) -> FetchAuthServiceConfiguration {
	override fun invoke(scope: Scope, parameters: ParametersHolder): FetchAuthServiceConfiguration {
		// Several factories in this package produce a Uri, so the authBaseUrl qualifier is what
		// selects the base-URL one instead of another Uri binding.
		val uri =
			scope.get<Uri>(
                qualifier = authBaseUrl
            )
		val analyticsService = scope.get<ConnectionBuilder>()

		return FetchAuthServiceConfiguration(uri, analyticsService)
	}

	companion object {
		@JvmField
		val instance = AuthUriDefinition()
	}
}
