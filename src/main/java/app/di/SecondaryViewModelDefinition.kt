/*
 * Creates GlobalSettingsViewModel for Koin, taking its only constructor dependency from the
 * calling scope by type.
 */
package app.di

import app.login.nav.GlobalSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecondaryViewModelDefinition : (Scope, ParametersHolder) -> GlobalSettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GlobalSettingsViewModel {
        return GlobalSettingsViewModel(
            scope.get()
        )
    }
}
