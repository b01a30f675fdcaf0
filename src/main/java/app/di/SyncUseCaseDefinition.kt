/*
 * Builds GetUserRegion from the world regions repository, the selected subscriber client profile
 * lookup and getRequiredDorleTecFields, all taken from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetUserRegion

internal object SyncUseCaseDefinition : (Scope, ParametersHolder) -> GetUserRegion {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserRegion =
        GetUserRegion(
            worldRegionsRepository = scope.get(),
            getSelectedSubscriberClientProfile = scope.get(),
            getRequiredDorleTecFields = scope.get(),
        )
}
