/*
 * Koin definition that creates GetAuthTokenForAuthCode, filling both constructor arguments by type
 * lookup in the scope it is invoked with.
 */
package app.di

import auth.login.GetAuthTokenForAuthCode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthClientDefinition : (Scope, ParametersHolder) -> GetAuthTokenForAuthCode {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAuthTokenForAuthCode {
        return GetAuthTokenForAuthCode(
            scope.get(),
            scope.get()
        )
    }
}
