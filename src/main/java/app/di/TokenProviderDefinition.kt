/*
 * Holds two factories. One returns the ConnectionBuilder made by the package-level
 * connectionBuilder function, which AuthUriDefinition consumes. The other binds PaymentRemoteApi
 * to a PaymentRepositoryImpl whose single dependency is resolved by its constructor parameter
 * type.
 */
package app.di

import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.remote.PaymentRemoteApi
import app.appointments.PaymentRepositoryImpl

internal class TokenProviderDefinition : (Scope, ParametersHolder) -> ConnectionBuilder {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectionBuilder = connectionBuilder()

	companion object {
		@JvmField
		val instance = TokenProviderDefinition()
	}
}

internal object PaymentRemoteApiDefinition : (Scope, ParametersHolder) -> PaymentRemoteApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentRemoteApi =
        PaymentRepositoryImpl(scope.get())
}
