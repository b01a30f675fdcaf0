package app.di

import app.auth.identity.GetAnonymousTokenInteractor
import app.token.TokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tokenstorage.AccessTokenStorage

internal object LogoutActionFactory : Function2<Scope, ParametersHolder, () -> Unit> {
    override fun invoke(scope: Scope, params: ParametersHolder): () -> Unit = logoutListener(scope.get<GetAnonymousTokenInteractor>(), scope.get<TokenStore>(anonymousStorage), scope.get<AccessTokenStorage>(userStorage))
}
