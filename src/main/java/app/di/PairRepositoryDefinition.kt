/*
 * Produces GetLiabilityWaiver from the scope's GetSelectedLocationSubscriberId and SiteRepository,
 * passed positionally in that order; DataSourceBindingDefinition in this package is a provider of
 * the SiteRepository type.
 */
package app.di

import app.remote.SiteRepository
import feature.location.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetLiabilityWaiver

internal object PairRepositoryDefinition : (Scope, ParametersHolder) -> GetLiabilityWaiver {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLiabilityWaiver =
        GetLiabilityWaiver(
            scope.get<GetSelectedLocationSubscriberId>(),
            scope.get<SiteRepository>(),
        )
}
