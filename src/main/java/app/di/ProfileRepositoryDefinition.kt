/*
 * Answers requests for PassRepository with a UserPassesRepositoryImpl built from a remote service
 * and a cache service, both taken from the Koin scope by type.
 */
package app.di

import app.checkin.UserPassesRepositoryImpl
import app.remote.PassRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryDefinition : (Scope, ParametersHolder) -> PassRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassRepository =
        UserPassesRepositoryImpl(
            remoteService = scope.get(),
            cacheService = scope.get()
        )
}
