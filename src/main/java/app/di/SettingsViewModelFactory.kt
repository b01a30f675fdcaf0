/*
 * Builds MoreViewModel from the tab items interactor, the user state interactor, the logout use
 * case and the location mode. Three of these are the types SyncCoordinatorFactory, ProfileFactory
 * and SessionFactory build, and a missing registration for any of them makes this lookup throw.
 */
package app.di

import app.more.MoreViewModel
import app.navigation.locations.GetLocationMode
import app.navigation.locations.MoreTabItemsInteractor
import app.navigation.locations.MoreUserStateInteractor
import profile.interactor.LogoutUser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : (Scope, ParametersHolder) -> MoreViewModel {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): MoreViewModel = MoreViewModel(
        getMoreTabItems = scope.get(MoreTabItemsInteractor::class, null, null),
        getMoreUserState = scope.get(MoreUserStateInteractor::class, null, null),
        logoutUser = scope.get(LogoutUser::class, null, null),
        getLocationMode = scope.get(GetLocationMode::class, null, null),
    )
}
