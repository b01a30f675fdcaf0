/*
 * Provides the CacheEvictor by reading a Long byte limit registered under the
 * VideoPlayerModules.getCacheMaxBytes qualifier and passing it to createCacheEvictor.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.android.exoplayer2.upstream.cache.CacheEvictor

internal object CacheEvictorDefinition : (Scope, ParametersHolder) -> CacheEvictor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheEvictor {
        val maxBytesQualifier = VideoPlayerModules.getCacheMaxBytes()
        val maxBytes = scope.get<Long>(qualifier = maxBytesQualifier)
        return createCacheEvictor(maxBytes)
    }
}
