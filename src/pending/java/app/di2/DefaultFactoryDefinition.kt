/*
 * Returns a TrackSelectorProvider.Builder from createTrackSelectorBuilder, taking no dependencies
 * from the scope or the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import yb.TrackSelectorProvider

internal object DefaultFactoryDefinition : (Scope, ParametersHolder) -> TrackSelectorProvider.Builder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackSelectorProvider.Builder {
        return createTrackSelectorBuilder()
    }
}
