/*
 * Builds a CoreLocationAvailability for Koin, passing it the FeatureToggleChecker resolved from
 * the calling scope as its coreLocationRepository argument; the parameters holder is ignored.
 */
package app.di

import app.remote.FeatureToggleChecker
import book.interactor.CoreLocationAvailability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientBindingDefinition : (Scope, ParametersHolder) -> CoreLocationAvailability {
    override fun invoke(scope: Scope, params: ParametersHolder): CoreLocationAvailability {
        return CoreLocationAvailability(coreLocationRepository = scope.get<FeatureToggleChecker>())
    }
}
