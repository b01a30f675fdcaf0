/*
 * Creates a NavigationVisibilityViewModel with no dependencies; the scope and parameters are
 * ignored, and each call constructs a new instance.
 */
package app.di

import app.more.NavigationVisibilityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyViewModelFactory : (Scope, ParametersHolder) -> NavigationVisibilityViewModel {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): NavigationVisibilityViewModel = NavigationVisibilityViewModel()
}
