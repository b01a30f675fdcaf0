/*
 * Returns a PlayerEvents.Builder from createPlayerEventsBuilder, reading nothing from the scope or
 * the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xb.PlayerEvents

internal object DefaultStreamDefinition : (Scope, ParametersHolder) -> PlayerEvents.Builder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerEvents.Builder {
        return createPlayerEventsBuilder()
    }
}
