/*
 * Builds GetSelectedGymId around the TickSource qualified by gymIdStorageName, the same binding
 * that GymStateFactory hands to SaveGymId.
 */
package app.di

import app.ticker.TickSource
import feature.location.interactor.GetSelectedGymId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GymRepositoryFactory : Function2<Scope, ParametersHolder, GetSelectedGymId> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GetSelectedGymId(scope.get<TickSource>(gymIdStorageName))
}
