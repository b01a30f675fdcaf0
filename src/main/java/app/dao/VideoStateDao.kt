package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache2.CachedVideoState

/**
 * [CachedVideoState] dao class.
 */
@Dao
abstract class VideoStateDao: BaseDao<CachedVideoState>() {

    /**
     * Find video watch state by its ID
     */
    @Query("SELECT * FROM video_state WHERE videoId = :videoId")
    abstract suspend fun findByVideoId(videoId: String): CachedVideoState?

    @Query("DELETE FROM video_state")
    abstract suspend fun deleteAll(): Int
}
