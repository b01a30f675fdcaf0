/*
 * Supplies two Koin factories: one wraps the scope's UserService in a DoesUserExists, the other
 * builds an AccountService from the API client that the scope resolves by inferred type. Both
 * ignore the passed parameters.
 */
package app.di

import identity.DoesUserExists
import app.appointments.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.AccountService

internal class AccountServiceDefinition : (Scope, ParametersHolder) -> DoesUserExists {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DoesUserExists = DoesUserExists(scope.get<UserService>())

	companion object {
		// This is a static field, so Java callers share one stateless instance.
		@JvmField
		val instance = AccountServiceDefinition()
	}
}

internal object AccountServiceClientDefinition : (Scope, ParametersHolder) -> AccountService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountService =
        AccountService(
            apiClient = scope.get()
        )
}
