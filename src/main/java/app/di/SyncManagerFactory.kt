package app.di

import app.data.DataCache
import app.data.LocationService
import app.location2.CredentialsManager
import app.navigation.locations.GetMasterLocationId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncManagerFactory : (Scope, ParametersHolder) -> GetMasterLocationId {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetMasterLocationId = GetMasterLocationId(
        credentialsManager = scope.get(CredentialsManager::class, null, null),
        locationService = scope.get(LocationService::class, null, null),
        mbCacheService = scope.get(DataCache::class, null, null),
    )
}
