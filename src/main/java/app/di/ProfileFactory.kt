/*
 * Assembles MoreUserStateInteractor from four profile use cases resolved through Koin: gym
 * settings, login status, the selected client's check-in id and the selected connect user profile.
 * SettingsViewModelFactory resolves this type when it builds MoreViewModel.
 */
package app.di

import app.navigation.locations.MoreUserStateInteractor
import profile.interactor.GetSelectedConnectUserProfile
import profile.interactor.GetSelectedSubscriberClientCheckInId
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFactory : (Scope, ParametersHolder) -> MoreUserStateInteractor {
    /**
     * The ParametersHolder is unused, so parameters supplied at injection time cannot change which
     * dependencies are chosen.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): MoreUserStateInteractor = MoreUserStateInteractor(
        getGymSettings = scope.get(GymSettingsFlow::class, null, null),
        getUserLoginStatus = scope.get(GetUserLoginStatus::class, null, null),
        getSelectedSubscriberClientCheckInId = scope.get(GetSelectedSubscriberClientCheckInId::class, null, null),
        getSelectedConnectUserProfile = scope.get(GetSelectedConnectUserProfile::class, null, null),
    )
}
