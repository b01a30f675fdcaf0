/*
 * Supplies a Koin definition that builds GetRegionsForSelection from the world regions repository
 * in the scope, ignoring the parameters.
 */
package app.di

import auth.login.GetRegionsForSelection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityGatewayDefinition : (Scope, ParametersHolder) -> GetRegionsForSelection {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRegionsForSelection =
        GetRegionsForSelection(worldRegionsRepository = scope.get())
}
