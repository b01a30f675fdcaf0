/*
 * Builds ValidateSubmitLogin from credential validation, the selected location's subscriber id
 * lookup and SubmitLogin. The SubmitLogin factory in SessionStoreDefinition needs an
 * AuthTokenStore, so that store must be resolvable too.
 */
package app.di

import auth.login.ValidateCredentials
import auth.login.ValidateSubmitLogin
import auth.login.SubmitLogin
import feature.location.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TokenManagerDefinition : (Scope, ParametersHolder) -> ValidateSubmitLogin {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ValidateSubmitLogin =
		ValidateSubmitLogin(
			scope.get<ValidateCredentials>(),
			scope.get<GetSelectedLocationSubscriberId>(),
			scope.get<SubmitLogin>()
		)

	companion object {
		@JvmField
		val instance = TokenManagerDefinition()
	}
}
