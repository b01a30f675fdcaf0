/*
 * Builds GetSelectedSubscriberClientState from four use cases resolved out of the Koin scope: gym
 * settings, the required-info check, the selected client id and login status. ReportFactory
 * requests this same type when it builds SelectGym.
 */
package app.di

import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.navigation.locations.GetSelectedSubscriberClientState
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments resolve top to bottom, so a missing definition stops construction at the first failing
 * lookup and the later ones are never attempted.
 */
internal object DownloadFactory : (Scope, ParametersHolder) -> GetSelectedSubscriberClientState {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetSelectedSubscriberClientState = GetSelectedSubscriberClientState(
        getGymSettings = scope.get(GymSettingsFlow::class, null, null),
        getSubscriberClientHasRequiredInfo = scope.get(GetSubscriberClientHasRequiredInfo::class, null, null),
        getSelectedSubscriberClientId = scope.get(GetSelectedSubscriberClientIdUseCase::class, null, null),
        getUserLoginStatus = scope.get(GetUserLoginStatus::class, null, null),
    )
}
