/*
 * Creates a fresh GetLocations with no constructor arguments; neither the scope nor the parameters
 * are consulted.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetLocations

internal object EmptyStoreBinding : (Scope, ParametersHolder) -> GetLocations {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocations =
        GetLocations()
}
