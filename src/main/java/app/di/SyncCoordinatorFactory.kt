/*
 * Constructs MoreTabItemsInteractor from five use cases: selected gym info, location mode, the
 * primary client's check-in id, login status and master location id. GetLocationMode and
 * GetMasterLocationId are the types SessionFactory and SyncManagerFactory build, and the result
 * feeds MoreViewModel through SettingsViewModelFactory.
 */
package app.di

import app.navigation.locations.GetLocationMode
import app.navigation.locations.GetMasterLocationId
import app.navigation.locations.MoreTabItemsInteractor
import profile.interactor.GetPrimarySubscriberClientCheckInId
import profile.interactor.GetUserLoginStatus
import feature.location.interactor.GetSelectedGymInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncCoordinatorFactory : (Scope, ParametersHolder) -> MoreTabItemsInteractor {
    /**
     * Lookups run in argument order with no qualifier, so each needs a default definition of its
     * exact class.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): MoreTabItemsInteractor = MoreTabItemsInteractor(
        getSelectedGymInfo = scope.get(GetSelectedGymInfo::class, null, null),
        getLocationMode = scope.get(GetLocationMode::class, null, null),
        getPrimarySubscriberClientCheckInId = scope.get(GetPrimarySubscriberClientCheckInId::class, null, null),
        getUserLoginStatus = scope.get(GetUserLoginStatus::class, null, null),
        getMasterLocationId = scope.get(GetMasterLocationId::class, null, null),
    )
}
