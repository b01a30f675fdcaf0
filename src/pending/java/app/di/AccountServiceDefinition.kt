package app.di

import app.auth.identity.DoesUserExistsInteractor
import app.appointments.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AccountServiceDefinition : (Scope, ParametersHolder) -> DoesUserExistsInteractor {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DoesUserExistsInteractor = DoesUserExistsInteractor(scope.get<UserService>())

	companion object {
		@JvmField
		val instance = AccountServiceDefinition()
	}
}
