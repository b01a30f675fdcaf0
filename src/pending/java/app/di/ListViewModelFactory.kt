/*
 * Creates BottomNavigationViewModel from ObserveGymInfo and from GymSettingsFlow, passed as
 * getSelectedGymSettings. Three other factories here also resolve GymSettingsFlow, so all of them
 * share its registered definition.
 */
package app.di

import app.more.BottomNavigationViewModel
import profile.interactor.GymSettingsFlow
import feature.location.interactor.ObserveGymInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListViewModelFactory : (Scope, ParametersHolder) -> BottomNavigationViewModel {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): BottomNavigationViewModel = BottomNavigationViewModel(
        observeGymInfo = scope.get(ObserveGymInfo::class, null, null),
        getSelectedGymSettings = scope.get(GymSettingsFlow::class, null, null),
    )
}
