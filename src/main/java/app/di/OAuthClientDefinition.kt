/*
 * Binds VerificationCodeSender to a UserGatewayRepositoryImpl built from the scope's UserApi and
 * Gson. Where this factory is registered, code asking for the interface receives this
 * implementation.
 */
package app.di

import app.appointments.UserApi
import app.checkin.UserGatewayRepositoryImpl
import app.remote.VerificationCodeSender
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OAuthClientDefinition : (Scope, ParametersHolder) -> VerificationCodeSender {
	override fun invoke(scope: Scope, parameters: ParametersHolder): VerificationCodeSender =
		UserGatewayRepositoryImpl(
			scope.get<UserApi>(),
			scope.get<Gson>()
		)

	companion object {
		@JvmField
		val instance = OAuthClientDefinition()
	}
}
