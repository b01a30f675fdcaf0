/*
 * Koin definition that constructs GetOpenIdAuthIntent from two dependencies resolved by type in
 * the scope it is invoked with.
 */
package app.di

import auth.login.GetOpenIdAuthIntent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionStateDefinition : (Scope, ParametersHolder) -> GetOpenIdAuthIntent {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetOpenIdAuthIntent {
        return GetOpenIdAuthIntent(
            scope.get(),
            scope.get()
        )
    }
}
