package app.di

import app.navigation.locations.MoreUserStateInteractor
import profile.interactor.GetSelectedConnectUserProfile
import profile.interactor.GetSelectedSubscriberClientCheckInId
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFactory : (Scope, ParametersHolder) -> MoreUserStateInteractor {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): MoreUserStateInteractor = MoreUserStateInteractor(
        getSelectedGymSettings = scope.g(GymSettingsFlow::class, null, null),
        getUserLoginStatus = scope.g(GetUserLoginStatus::class, null, null),
        getSelectedSubscriberClientCheckInId = scope.g(GetSelectedSubscriberClientCheckInId::class, null, null),
        getSelectedConnectUserProfile = scope.g(GetSelectedConnectUserProfile::class, null, null),
    )
}
