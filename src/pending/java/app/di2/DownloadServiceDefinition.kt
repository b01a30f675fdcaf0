/*
 * Creates the PlaybackConfig from a PlayerEvents.Builder and an HTTP data source provider, both
 * resolved from the scope by the parameter types of createPlaybackConfig.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xb.PlaybackConfig

internal object DownloadServiceDefinition : (Scope, ParametersHolder) -> PlaybackConfig {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackConfig {
        return createPlaybackConfig(
            playerEventsBuilder = scope.get(),
            httpDataSourceProvider = scope.get(),
        )
    }
}
