package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache2.CachedDifficulty

/**
 * Dao for [CachedDifficulty] class
 */
@Dao
abstract class DifficultyDao: BaseDao<CachedDifficulty>() {

    /**
     * Returns a cached difficulty by ID
     */
    @Query("SELECT * FROM difficulties WHERE id = :difficultyId")
    abstract suspend fun findById(difficultyId: String): CachedDifficulty?

}
