/*
 * Holds two Koin definitions. One builds GetMasterLocationId from credentials, the location
 * service and the data cache; the other builds GetConnectUserProfile from gym settings and the
 * connect user repository. ReportFactory and SyncCoordinatorFactory both request
 * GetMasterLocationId.
 */
package app.di

import app.data.DataCache
import app.data.LocationService
import app.location2.CredentialsManager
import app.navigation.locations.GetMasterLocationId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.ConnectUserRepository
import profile.interactor.GetConnectUserProfile
import profile.interactor.GymSettingsFlow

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

internal object ConnectUserProfileDefinition : Function2<Scope, ParametersHolder, GetConnectUserProfile> {
    /**
     * The reified get<T>() calls resolve the same way as get(T::class, null, null) in the other
     * factories, with no qualifier and no parameters.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConnectUserProfile =
        GetConnectUserProfile(
            getGymSettings = p1.get<GymSettingsFlow>(),
            connectUserProfileRepository = p1.get<ConnectUserRepository>()
        )
}
