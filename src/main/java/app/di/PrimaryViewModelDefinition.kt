/*
 * Creates ThirdPartyAuthViewModel for Koin with its single dependency taken from the calling scope
 * by type.
 */
package app.di

import app.login.nav.ThirdPartyAuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrimaryViewModelDefinition : (Scope, ParametersHolder) -> ThirdPartyAuthViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThirdPartyAuthViewModel {
        return ThirdPartyAuthViewModel(
            scope.get()
        )
    }
}
