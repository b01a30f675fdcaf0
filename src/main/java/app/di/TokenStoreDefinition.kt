/*
 * Supplies GetWorldRegions to Koin, resolving its single dependency by type from the calling
 * scope.
 */
package app.di

import auth.login.GetWorldRegions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenStoreDefinition : (Scope, ParametersHolder) -> GetWorldRegions {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetWorldRegions {
        return GetWorldRegions(
                scope.get()
        )
    }
}
