/*
 * Builds CreateAccountViewModel for Koin, resolving all five constructor arguments from the
 * calling scope; passed parameters are ignored.
 */
package app.di

import app.navigation.CreateAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TertiaryViewModelDefinition : (Scope, ParametersHolder) -> CreateAccountViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateAccountViewModel {
        // Every argument is matched by type, so each type must be defined in the scope.
        return CreateAccountViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
