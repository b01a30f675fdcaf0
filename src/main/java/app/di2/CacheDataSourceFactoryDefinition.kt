/*
 * Builds a CacheDataSource.Factory from the Cache and a Long fragment size, both resolved from the
 * Koin scope. The size is looked up under the qualifier from
 * VideoPlayerModules.getCacheFragmentSize, so a Long must be registered under that key or Koin
 * cannot resolve it.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

internal object CacheDataSourceFactoryDefinition : (Scope, ParametersHolder) -> CacheDataSource.Factory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheDataSource.Factory {
        val cache = scope.get<Cache>()
        val fragmentSizeKey = VideoPlayerModules.getCacheFragmentSize()
        val fragmentSize = scope.get<Long>(qualifier = fragmentSizeKey)
        return createCacheDataSourceBuilder(cache, fragmentSize)
    }
}
