/*
 * Builds RequestVerificationEmailSent from the VerificationCodeSender and GetSelectedLocation
 * bindings. The VerificationCodeSender is the kind OAuthClientDefinition supplies as a
 * UserGatewayRepositoryImpl.
 */
package app.di

import app.remote.VerificationCodeSender
import auth.login.RequestVerificationEmailSent
import feature.location.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoginRepositoryDefinition : (Scope, ParametersHolder) -> RequestVerificationEmailSent {
	override fun invoke(scope: Scope, parameters: ParametersHolder): RequestVerificationEmailSent =
		RequestVerificationEmailSent(
			scope.get<VerificationCodeSender>(),
			scope.get<GetSelectedLocation>()
		)

	companion object {
		@JvmField
		val instance = LoginRepositoryDefinition()
	}
}
