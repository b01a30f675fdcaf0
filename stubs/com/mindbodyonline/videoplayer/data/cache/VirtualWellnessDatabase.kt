// Stand-in for Mindbody's video player Room database (not served by any registry), written from this app's callers.
package com.mindbodyonline.videoplayer.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.cache2.CachedAggregatedCategory
import app.cache2.CachedCategory
import app.cache2.CachedDifficulty
import app.cache2.CachedVideo
import app.cache2.CachedVideoState
import app.dao.CategoryDao
import app.dao.DateConverters
import app.dao.DifficultyDao
import app.dao.StudioCategoryDao
import app.dao.VideoDao
import app.dao.VideoStateDao
import app.dao.WatchStateConverters

@Database(
    entities = [
        CachedCategory::class,
        CachedDifficulty::class,
        CachedAggregatedCategory::class,
        CachedVideo::class,
        CachedVideoState::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(DateConverters::class, WatchStateConverters::class)
abstract class VirtualWellnessDatabase : RoomDatabase() {
    abstract fun difficultyDao(): DifficultyDao
    abstract fun categoryDao(): CategoryDao
    abstract fun studioCategoryDao(): StudioCategoryDao
    abstract fun videoStateDao(): VideoStateDao
    abstract fun videoDao(): VideoDao
}
