/*
 * Builds a DownloadManager.Logger by resolving four collaborators from the Koin scope and passing
 * them to createDownloadLogger: the Cache, a qualified DataSourceFactoryProvider.Builder, a
 * qualified TrackSelectorProvider.Builder and a CacheDataSource.Factory.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.TypeQualifier
import yb.DataSourceFactoryProvider
import yb.EngineConfig
import yb.TrackSelectorProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import zb.DownloadManager

internal object DownloadManagerDefinition : (Scope, ParametersHolder) -> DownloadManager.Logger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadManager.Logger {
        val cache = scope.get<Cache>()
        // The qualifier is built from the type of EngineConfig.Builder, not from the requested
        // type, so this builder must be registered under that key.
        val dataSourceBuilder = scope.get<DataSourceFactoryProvider.Builder>(
            qualifier = TypeQualifier(EngineConfig.Builder::class),
        )
        val trackSelectorBuilder = scope.get<TrackSelectorProvider.Builder>(
            qualifier = TypeQualifier(TrackSelectorProvider.Builder::class),
        )
        val cacheDataSourceBuilder = scope.get<CacheDataSource.Factory>()

        return createDownloadLogger(
            cacheFactory = cache,
            playerDataSourceProvider = dataSourceBuilder,
            trackSelectorBuilder = trackSelectorBuilder,
            cacheDataSourceFactoryBuilder = cacheDataSourceBuilder,
        )
    }
}
