/*
 * Builds GetSelectedLocation from three dependencies resolved by type in the caller's Koin scope.
 */
package app.di

import feature.location.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompositeServiceBinding : (Scope, ParametersHolder) -> GetSelectedLocation {
    /**
     * Lookups carry no qualifier, so each type needs an unqualified definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedLocation =
        GetSelectedLocation(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
