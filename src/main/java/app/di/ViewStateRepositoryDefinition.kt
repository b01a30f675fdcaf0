/*
 * Builds StartThirdPartyLogIn for Koin from five scope lookups, using a named qualifier for one of
 * them.
 */
package app.di

import auth.login.StartThirdPartyLogIn
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewStateRepositoryDefinition : (Scope, ParametersHolder) -> StartThirdPartyLogIn {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartThirdPartyLogIn {
        // The third argument is resolved under the userStorageName qualifier, and the other four
        // are matched by type.
        return StartThirdPartyLogIn(
            scope.get(),
            scope.get(),
            scope.get(userStorageName),
            scope.get(),
            scope.get()
        )
    }
}
