/*
 * Builds SaveGymId on the TickSource registered under gymIdStorageName, which it shares by
 * qualifier with GetSelectedGymId from GymRepositoryFactory.
 */
package app.di

import app.ticker.TickSource
import feature.location.interactor.SaveGymId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GymStateFactory : Function2<Scope, ParametersHolder, SaveGymId> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            SaveGymId(scope.get<TickSource>(gymIdStorageName))
}
