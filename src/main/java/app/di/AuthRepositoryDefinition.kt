/*
 * Creates CreateAccount from the scope's UserApi, the selected location's subscriber id lookup and
 * Gson. Each is resolved when Koin invokes this factory, so each must be registered or resolution
 * fails there.
 */
package app.di

import identity.CreateAccount
import app.appointments.UserApi
import feature.location.interactor.GetSelectedLocationSubscriberId
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthRepositoryDefinition : (Scope, ParametersHolder) -> CreateAccount {
	override fun invoke(scope: Scope, parameters: ParametersHolder): CreateAccount =
		CreateAccount(
			scope.get<UserApi>(),
			scope.get<GetSelectedLocationSubscriberId>(),
			scope.get<Gson>()
		)

	companion object {
		@JvmField
		val instance = AuthRepositoryDefinition()
	}
}
