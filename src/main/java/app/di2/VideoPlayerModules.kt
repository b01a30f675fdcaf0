/*
 * Builds the video player's Koin module from an app name resource id, registering the looper,
 * cache settings, directories, cache and player under fixed qualifiers. The qualifiers are
 * private. Getters expose every one except appName, so other modules can provide or look up the
 * matching values by the same name.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

// The video player's module: app name, main looper, the download/cache directory, the cache sizes, the cache and the player, with their Koin names.
object VideoPlayerModules {

    /**
     * A qualifier matches only by its exact string, so renaming one breaks every lookup that uses
     * the old name.
     */
    private val appName = named("com.mindbodyonline.videoplayer.appName")
    private val okHttpClientKey = named("com.mindbodyonline.videoplayer.okhttpclient")
    private val cacheMaxBytes = named("com.mindbodyonline.videoplayer.cache.maxBytes")
    private val cacheFragmentSize = named("com.mindbodyonline.videoplayer.cache.fragmentSize")
    private val cacheDirName = named("com.mindbodyonline.videoplayer.cache.dirName")
    private val downloadDirFile = named("com.mindbodyonline.videoplayer.downloads.dir")

    fun getOkHttpClientKey(): Qualifier = okHttpClientKey

    fun getCacheMaxBytes(): Qualifier = cacheMaxBytes

    fun getCacheFragmentSize(): Qualifier = cacheFragmentSize

    fun getCacheDirName(): Qualifier = cacheDirName

    fun getDownloadDirFile(): Qualifier = downloadDirFile

    fun createModule(appNameResId: Int): Module = module {
        // The resource id is captured here; AppNameDefinition is built and run with this scope and
        // its parameters when the name is first requested.
        single(appName) { AppNameDefinition(appNameResId)(this, it) }
        single(definition = MainLooperDefinition)
        single(cacheMaxBytes, definition = MaxCacheSizeDefinition)
        single(cacheFragmentSize, definition = MinCacheSizeDefinition)
        single(cacheDirName, definition = DownloadsNameDefinition)
        single(downloadDirFile, definition = DownloadDirectoryDefinition)
        single(definition = ContextStoreDefinition)
        single(definition = CacheEvictorDefinition)
        single(definition = CacheDefinition)
        single(definition = CacheDataSourceFactoryDefinition)
        single(definition = ExoPlayerDefinition)
    }
}
