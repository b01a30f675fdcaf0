package app.di

import identity.DoesUserExists
import app.appointments.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AccountServiceDefinition : (Scope, ParametersHolder) -> DoesUserExists {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DoesUserExists = DoesUserExists(scope.get<UserService>())

	companion object {
		@JvmField
		val instance = AccountServiceDefinition()
	}
}
