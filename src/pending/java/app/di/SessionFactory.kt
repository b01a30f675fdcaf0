package app.di

import app.cache.GymInfoStore
import app.navigation.locations.GetLocationMode
import app.session.LocationModeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionFactory : (Scope, ParametersHolder) -> GetLocationMode {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetLocationMode = GetLocationMode(
        locationModeSource = scope.get(LocationModeSource::class, null, null),
        gymInfoStore = scope.get(GymInfoStore::class, null, null),
    )
}
