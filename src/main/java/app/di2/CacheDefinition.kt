/*
 * Assembles the Cache from a DatabaseProvider, a CacheEvictor and a directory File, all resolved
 * from the Koin scope, and passes them to createCache. The File is looked up under the qualifier
 * from VideoPlayerModules.getDownloadDirFile, so it must be registered under that key, while the
 * database provider and evictor are resolved by type alone.
 */
package app.di2

import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor

internal object CacheDefinition : (Scope, ParametersHolder) -> Cache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache {
        val databaseProvider = scope.get<DatabaseProvider>()
        val evictor = scope.get<CacheEvictor>()
        val dirKey = VideoPlayerModules.getDownloadDirFile()
        val cacheDirectory = scope.get<File>(qualifier = dirKey)
        return createCache(databaseProvider, evictor, cacheDirectory)
    }
}
