/*
 * Exposes the AccessTokenStorage registered under userStorageName as a TokenStore.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tokenstorage.AccessTokenStorage
import auth.TokenStore

internal object AuthTokenProviderFactory : Function2<Scope, ParametersHolder, TokenStore> {
    /**
     * The cast throws ClassCastException if that storage does not implement TokenStore.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TokenStore = scope.get<AccessTokenStorage>(userStorageName) as TokenStore
}
