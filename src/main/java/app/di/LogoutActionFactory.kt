/*
 * Provides the logout callback as a plain () -> Unit, built by logoutListener from
 * GetAnonymousToken, the anonymous TokenStore and the user AccessTokenStorage.
 */
package app.di

import identity.GetAnonymousToken
import auth.TokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tokenstorage.AccessTokenStorage

internal object LogoutActionFactory : Function2<Scope, ParametersHolder, () -> Unit> {
    override fun invoke(scope: Scope, params: ParametersHolder): () -> Unit = logoutListener(scope.get<GetAnonymousToken>(), scope.get<TokenStore>(anonymousStorage), scope.get<AccessTokenStorage>(userStorageName))
}
