package app.di

import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TokenProviderDefinition : (Scope, ParametersHolder) -> ConnectionBuilder {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectionBuilder = connectionBuilder()

	companion object {
		@JvmField
		val instance = TokenProviderDefinition()
	}
}
