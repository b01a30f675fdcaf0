/*
 * Factory functions that build the app's Retrofit builder, the Room video database and the video
 * player's disk cache. The cache functions chain together: the database provider, evictor and
 * directory go into createCache, and that cache goes into the cache data source factory.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.mindbodyonline.videoplayer.data.cache.VirtualWellnessDatabase
import java.io.File
import retrofit2.Retrofit

/**
 * Sets no base URL or client, so callers must add both before build(). validateEagerly makes
 * create() check every method of a service interface at once instead of on first call.
 */
fun createRetrofitBuilder(gson: Gson): Retrofit.Builder {
    return Retrofit.Builder()
            .validateEagerly(true)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
}

/**
 * On downgrade, or on an upgrade with no matching migration, Room drops and recreates the tables,
 * so the stored data is lost instead of the app crashing.
 */
fun provideVideoDatabase(context: Context): VirtualWellnessDatabase {
    return Room.databaseBuilder(context, VirtualWellnessDatabase::class.java, "videodatabase.db")
            .fallbackToDestructiveMigrationOnDowngrade()
            .fallbackToDestructiveMigration()
            .build()
}

// The video player's cache: videos are read through it from the network and kept up to the evictor's size.
fun createDatabaseProvider(context: Context): DatabaseProvider = StandaloneDatabaseProvider(context)

/**
 * Once the cached content exceeds maxBytes, the least recently used spans are removed first.
 */
fun createCacheEvictor(maxBytes: Long): CacheEvictor = LeastRecentlyUsedCacheEvictor(maxBytes)

fun createDownloadDirectory(context: Context, dirName: String): File = File(context.filesDir, dirName)

/**
 * SimpleCache locks its directory, so only one instance may use a given directory at a time.
 */
fun createCache(databaseProvider: DatabaseProvider, evictor: CacheEvictor, directory: File): Cache =
    SimpleCache(directory, evictor, databaseProvider)

/**
 * Reads are served from the cache first; misses go to the network over HTTP and are written back
 * into the cache in files of at most fragmentSize bytes.
 */
fun createCacheDataSourceBuilder(cache: Cache, fragmentSize: Long): CacheDataSource.Factory =
    CacheDataSource.Factory()
        .setCache(cache)
        .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(cache).setFragmentSize(fragmentSize))
        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
