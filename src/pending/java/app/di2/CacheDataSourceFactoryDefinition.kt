package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import zb.Cache
import zb.CacheDataSource

internal object CacheDataSourceFactoryDefinition : (Scope, ParametersHolder) -> CacheDataSource.Builder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheDataSource.Builder {
        val cache = scope.get<Cache>()
        val fragmentSizeKey = VideoPlayerModules.getCacheFragmentSize()
        val fragmentSize = scope.get<Long>(qualifier = fragmentSizeKey)
        return createCacheDataSourceBuilder(cache, fragmentSize)
    }
}
