/*
 * Builds ProfileFormViewModel from the scope's GetWorldRegions and SingleFieldValidator.
 * SingleFieldValidator is also injected into MigrationStepTwoViewModel, so changing its
 * registration affects both view models.
 */
package app.di

import app.login.nav.ProfileFormViewModel
import auth.login.GetWorldRegions
import app.auth.identity.SingleFieldValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SignInViewModelDefinition : (Scope, ParametersHolder) -> ProfileFormViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileFormViewModel =
		ProfileFormViewModel(
			scope.get<GetWorldRegions>(),
			scope.get<SingleFieldValidator>()
		)

	companion object {
		@JvmField
		val instance = SignInViewModelDefinition()
	}
}
