/*
 * Wires SelectGym from nine scoped dependencies covering credentials, subscriber client state,
 * location data, gym id storage, locations, gym info, site settings, master location id and login
 * status. It needs the types DownloadFactory and SyncManagerFactory build, and
 * DashboardViewModelFactory consumes the result.
 */
package app.di

import app.location2.CredentialsManager
import app.navigation.locations.GetMasterLocationId
import app.navigation.locations.GetSelectedSubscriberClientState
import app.navigation.locations.SelectGym
import profile.interactor.ClearLocationData
import profile.interactor.GetLocations
import profile.interactor.GetUserLoginStatus
import app.ticker.TickSource
import feature.location.interactor.GetGymInfo
import feature.location.interactor.GetSiteSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportFactory : (Scope, ParametersHolder) -> SelectGym {
    /**
     * Only the TickSource lookup passes a qualifier, gymIdStorageName, so it resolves that named
     * definition rather than an unqualified TickSource.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): SelectGym = SelectGym(
        credentialsManager = scope.get(CredentialsManager::class, null, null),
        getSelectedSubscriberClientState = scope.get(GetSelectedSubscriberClientState::class, null, null),
        clearLocationData = scope.get(ClearLocationData::class, null, null),
        gymIdStorage = scope.get(TickSource::class, gymIdStorageName, null),
        getLegacyLocations = scope.get(GetLocations::class, null, null),
        getGymInfo = scope.get(GetGymInfo::class, null, null),
        getSiteSettings = scope.get(GetSiteSettings::class, null, null),
        getMasterLocationId = scope.get(GetMasterLocationId::class, null, null),
        getUserLoginStatus = scope.get(GetUserLoginStatus::class, null, null),
    )
}
