/*
 * Stores favourite location ids. One query reads every saved id, another deletes a single id, and
 * replaceFavoriteLocationIds wraps each Long in CachedFavoriteWapLocationId before passing the
 * list to upsertAll.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedFavoriteWapLocationId

@Dao
abstract class FavoriteWapLocationIdDao : BaseDao<CachedFavoriteWapLocationId>() {
    @Query("SELECT * FROM favorite_wap_location_id")
    abstract suspend fun getFavoriteLocationIds(): List<CachedFavoriteWapLocationId>

    @Query("DELETE FROM favorite_wap_location_id WHERE wap_location_id=:id")
    abstract suspend fun deleteFavoriteLocationId(id: Long)

    suspend fun replaceFavoriteLocationIds(ids: List<Long>) {
        val favoriteLocationIds = ids.map { CachedFavoriteWapLocationId(it) }
        upsertAll(favoriteLocationIds)
    }

    private val tableName = "favorite_wap_location_id"

    companion object
}
