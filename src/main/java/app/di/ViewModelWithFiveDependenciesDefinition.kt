/*
 * Instantiates SubscriberClientProfileViewModel with five dependencies from the scope:
 * VisitsCountState, GetSiteSettings, GetSelectedSubscriberClientProfile, GetClientRanks and
 * GetSelectedUserBusinessLink. They are passed positionally, so their order here must match the
 * view model's constructor. Every call to invoke performs all five lookups again on the scope it
 * receives.
 */
package app.di

import app.profile.SubscriberClientProfileViewModel
import feature.location.interactor.GetSiteSettings
import renmelix.interactor.GetSelectedUserBusinessLink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetClientRanks
import profile.interactor.GetSelectedSubscriberClientProfile
import profile.interactor.VisitsCountState

internal object ViewModelWithFiveDependenciesDefinition : (Scope, ParametersHolder) -> SubscriberClientProfileViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): SubscriberClientProfileViewModel =
        SubscriberClientProfileViewModel(
            scope.get<VisitsCountState>(),
            scope.get<GetSiteSettings>(),
            scope.get<GetSelectedSubscriberClientProfile>(),
            scope.get<GetClientRanks>(),
            scope.get<GetSelectedUserBusinessLink>()
        )
}
