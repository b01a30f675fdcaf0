package app.di

import app.navigation.locations.LocationListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetUniqueAppSiteIds

internal object UserRepositoryFactory : Function2<Scope, ParametersHolder, GetUniqueAppSiteIds> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUniqueAppSiteIds = GetUniqueAppSiteIds(
        locationListUseCase = p1.get<LocationListUseCase>()
    )
}
