/*
 * Builds LoginViewModel for Koin, taking every constructor argument from the calling scope.
 */
package app.di

import app.login.nav.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeViewModelDefinition : (Scope, ParametersHolder) -> LoginViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        // All eight arguments resolve by type in constructor order, so each type needs a
        // definition in the scope or Koin fails when the view model is created.
        return LoginViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
