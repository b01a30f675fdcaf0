/*
 * Koin definition function that binds ConnectProfileCache to a new UserProfileRepository, which
 * needs nothing from the scope.
 */
package app.di

import app.checkin.UserProfileRepository
import app.remote.ConnectProfileCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultInstanceFactory : Function2<Scope, ParametersHolder, ConnectProfileCache> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConnectProfileCache =
        UserProfileRepository()
}
