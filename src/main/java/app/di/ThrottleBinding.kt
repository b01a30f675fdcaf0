/*
 * Builds GetAnonymousToken around whichever TokenRetriever binding the Koin scope holds, named
 * explicitly by type argument.
 */
package app.di

import identity.GetAnonymousToken
import app.remote.TokenRetriever
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThrottleBinding : (Scope, ParametersHolder) -> GetAnonymousToken {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAnonymousToken =
        GetAnonymousToken(scope.get<TokenRetriever>())
}
