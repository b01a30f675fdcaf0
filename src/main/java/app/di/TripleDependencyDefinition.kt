/*
 * Builds GetReferralTypes from GetSelectedLocation, SiteRepository and GetRequiredDorleTecFields,
 * passed positionally, so reordering the constructor parameters means reordering these gets. The
 * ParametersHolder argument is not consulted.
 */
package app.di

import app.remote.SiteRepository
import feature.location.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetReferralTypes
import profile.interactor.GetRequiredDorleTecFields

internal object TripleDependencyDefinition : (Scope, ParametersHolder) -> GetReferralTypes {
    override fun invoke(scope: Scope, params: ParametersHolder): GetReferralTypes =
        GetReferralTypes(
            scope.get<GetSelectedLocation>(),
            scope.get<SiteRepository>(),
            scope.get<GetRequiredDorleTecFields>(),
        )
}
