/*
 * Gives the resolved PlaybackConfig a second binding as AudioAttributesProvider. The unchecked
 * cast throws ClassCastException if the resolved object does not implement that interface.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xb.AudioAttributesProvider
import xb.PlaybackConfig

internal object DownloadManagerAliasDefinition : (Scope, ParametersHolder) -> AudioAttributesProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioAttributesProvider {
        // Exposes the registered PlaybackConfig under its AudioAttributesProvider type
        return scope.get<PlaybackConfig>() as AudioAttributesProvider
    }
}
