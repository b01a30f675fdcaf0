/*
 * Assembles StoreLegacyInfo from four scope bindings: the selected connect user profile lookup,
 * the selected subscriber client id use case, the auth session manager and the credentials
 * manager. Any missing registration surfaces when Koin invokes this factory, not at module load.
 */
package app.di

import app.auth.session.AuthSessionManager
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.location2.CredentialsManager
import auth.login.StoreLegacyInfo
import profile.interactor.GetSelectedConnectUserProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoginUseCaseDefinition : (Scope, ParametersHolder) -> StoreLegacyInfo {
	override fun invoke(scope: Scope, parameters: ParametersHolder): StoreLegacyInfo =
		StoreLegacyInfo(
			scope.get<GetSelectedConnectUserProfile>(),
			scope.get<GetSelectedSubscriberClientIdUseCase>(),
			scope.get<AuthSessionManager>(),
			scope.get<CredentialsManager>()
		)

	companion object {
		@JvmField
		val instance = LoginUseCaseDefinition()
	}
}
