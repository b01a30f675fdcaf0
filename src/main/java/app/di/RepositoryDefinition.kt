/*
 * Koin definition that builds the AuthTokenStore as a PasswordAuthorizationRepositoryImpl from
 * four dependencies resolved in the requesting scope; the definition parameters are not used.
 */
package app.di

import api.remote.EndpointProvider
import api.remote.OAuthApi
import app.checkin.PasswordAuthorizationRepositoryImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.AuthTokenStore
import tokenstorage.AccessTokenStorage

internal object RepositoryDefinition : (Scope, ParametersHolder) -> AuthTokenStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthTokenStore {
        // The token storage is resolved with the userStorageName qualifier, so an
        // AccessTokenStorage must be registered under that qualifier, not just by type.
        return PasswordAuthorizationRepositoryImpl(
            scope.get<AccessTokenStorage>(qualifier = userStorageName),
            scope.get<OAuthApi>(),
            scope.get<EndpointProvider>(),
            scope.get<Gson>()
        )
    }
}
