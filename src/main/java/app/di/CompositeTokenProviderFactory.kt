/*
 * Builds the AnonymousUserTokenProvider by passing anonymousTokenProvider the EndpointProvider,
 * the GetAnonymousToken instance, and the TokenStore bound to anonymousStorage.
 */
package app.di

import identity.GetAnonymousToken
import api.remote.EndpointProvider
import app.auth.token.AnonymousUserTokenProvider
import auth.TokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompositeTokenProviderFactory : Function2<Scope, ParametersHolder, AnonymousUserTokenProvider> {
    /**
     * All three are resolved when the definition runs, so a missing binding fails at this point.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AnonymousUserTokenProvider = anonymousTokenProvider(scope.get<EndpointProvider>(), scope.get<GetAnonymousToken>(), scope.get<TokenStore>(anonymousStorage))
}
