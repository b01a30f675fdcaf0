/*
 * Koin definition that builds GetThirdPartyAuthCode from two dependencies resolved by type in the
 * calling scope, ignoring the parameters holder.
 */
package app.di

import auth.login.GetThirdPartyAuthCode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HeaderStateDefinition : (Scope, ParametersHolder) -> GetThirdPartyAuthCode {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetThirdPartyAuthCode {
        // third constructor argument is left at its default
        return GetThirdPartyAuthCode(
            scope.get(),
            scope.get()
        )
    }
}
