/*
 * Creates RefreshAccessToken from its single dependency, which Koin resolves by type from the
 * calling scope.
 */
package app.di

import auth.login.RefreshAccessToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigLoaderBinding : (Scope, ParametersHolder) -> RefreshAccessToken {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshAccessToken =
        RefreshAccessToken(scope.get())
}
