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
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): SelectGym = SelectGym(
        credentialsManager = scope.g(CredentialsManager::class, null, null),
        getSelectedSubscriberClientState = scope.g(GetSelectedSubscriberClientState::class, null, null),
        clearLocationData = scope.g(ClearLocationData::class, null, null),
        tickSource = scope.g(TickSource::class, ActivityDivider.tickSourceQualifier(), null),
        getLocations = scope.g(GetLocations::class, null, null),
        getGymInfo = scope.g(GetGymInfo::class, null, null),
        getSiteSettings = scope.g(GetSiteSettings::class, null, null),
        getMasterLocationId = scope.g(GetMasterLocationId::class, null, null),
        getUserLoginStatus = scope.g(GetUserLoginStatus::class, null, null),
    )
}
