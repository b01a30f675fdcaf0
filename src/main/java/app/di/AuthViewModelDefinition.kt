/*
 * Builds MigrationStepTwoViewModel from the scope's SingleFieldValidator and CreateAccount, which
 * AuthRepositoryDefinition can supply, and ignores the parameters holder.
 */
package app.di

import identity.CreateAccount
import app.auth.identity.SingleFieldValidator
import app.login.nav.MigrationStepTwoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthViewModelDefinition : (Scope, ParametersHolder) -> MigrationStepTwoViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): MigrationStepTwoViewModel =
		MigrationStepTwoViewModel(
			scope.get<SingleFieldValidator>(),
			scope.get<CreateAccount>()
		)

	companion object {
		@JvmField
		val instance = AuthViewModelDefinition()
	}
}
