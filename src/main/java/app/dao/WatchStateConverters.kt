/*
 * Stores a video's progress state as its enum constant name and reads it back, treating a null or
 * unknown name as UNWATCHED.
 */
package app.dao

import androidx.room.TypeConverter
import app.cache2.CachedVideoState

class WatchStateConverters {

    @TypeConverter
    fun toWatchState(name: String?): CachedVideoState.ProgressState {
        return try {
            name?.let { CachedVideoState.ProgressState.valueOf(it) } ?: CachedVideoState.ProgressState.UNWATCHED
        } catch (e: IllegalArgumentException) {
            CachedVideoState.ProgressState.UNWATCHED
        }
    }

    @TypeConverter
    fun fromWatchState(value: CachedVideoState.ProgressState?): String {
        // A null state is written as UNWATCHED, so it reads back as UNWATCHED rather than null.
        return value?.name ?: CachedVideoState.ProgressState.UNWATCHED.name
    }
}
