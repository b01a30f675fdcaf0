/*
 * Combines the anonymous and user AccessTokenStorage bindings into one
 * CompositeAccessTokenStorage, exposed as TokenStore.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tokenstorage.AccessTokenStorage
import tokenstorage.CompositeAccessTokenStorage
import auth.TokenStore

internal object TokenPairFactory : Function2<Scope, ParametersHolder, TokenStore> {
    /**
     * The anonymousStorage binding is passed first and the userStorageName binding second.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TokenStore = CompositeAccessTokenStorage(scope.get<AccessTokenStorage>(anonymousStorage), scope.get<AccessTokenStorage>(userStorageName))
}
