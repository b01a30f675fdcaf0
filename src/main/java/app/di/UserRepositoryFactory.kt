/*
 * Koin factory functions that build two interactors from definitions in the given scope, ignoring
 * the passed parameters.
 */
package app.di

import app.navigation.locations.LocationListUseCase
import feature.location.interactor.GetWapGlobalSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetUniqueAppSiteIds

internal object UserRepositoryFactory : Function2<Scope, ParametersHolder, GetWapGlobalSettings> {
    /**
     * Both arguments are resolved from the constructor's parameter types; Koin's get throws when
     * no matching definition exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GetWapGlobalSettings(scope.get(), scope.get())
}

internal object UniqueAppSiteIdsFactory : Function2<Scope, ParametersHolder, GetUniqueAppSiteIds> {
    /**
     * A LocationListUseCase is passed as getWapLocations.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUniqueAppSiteIds = GetUniqueAppSiteIds(
        getWapLocations = p1.get<LocationListUseCase>()
    )
}
