/*
 * Provides OAuthApi as a new OAuthTokenRepository. Both of its named constructor dependencies are
 * resolved by type from the same scope, and the definition parameters are never read.
 */
package app.di

import app.appointments.OAuthTokenRepository
import api.remote.OAuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientSessionProvider : Function2<Scope, ParametersHolder, OAuthApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OAuthApi {
        return OAuthTokenRepository(
            mbDataService = scope.get(),
            environmentManager = scope.get()
        )
    }
}
