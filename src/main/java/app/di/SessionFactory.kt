package app.di

import app.remote.GlobalSettingsRepository
import app.navigation.locations.GetLocationMode
import owner.GetOwnerId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionFactory : (Scope, ParametersHolder) -> GetLocationMode {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetLocationMode = GetLocationMode(
        ownerIdProvider = scope.get(GetOwnerId::class, null, null),
        locationRepository = scope.get(GlobalSettingsRepository::class, null, null),
    )
}
