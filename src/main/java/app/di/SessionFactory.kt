/*
 * Creates GetLocationMode from the scope's GetOwnerId and GlobalSettingsRepository.
 * SettingsViewModelFactory and SyncCoordinatorFactory both resolve this type, so a change to its
 * wiring reaches both of their products.
 */
package app.di

import app.navigation.locations.GetLocationMode
import app.remote.GlobalSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import owner.GetOwnerId

internal object SessionFactory : (Scope, ParametersHolder) -> GetLocationMode {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetLocationMode = GetLocationMode(
        ownerIdProvider = scope.get(GetOwnerId::class, null, null),
        locationRepository = scope.get(GlobalSettingsRepository::class, null, null),
    )
}
