/*
 * Stores the user's sites in bulk and exposes every cached row, unfiltered, as a Flow that Room
 * refreshes when the user site table changes.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedUserSite
import app.mapping3.toCachedUserSite
import app.model3.UserSiteEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class UserSiteDao : BaseDao<CachedUserSite>() {

    private val tableName = TABLE_NAME

    /**
     * Each entity is mapped first, then the whole list goes to a single upsertAll call.
     */
    suspend fun saveUserSites(userSites: List<UserSiteEntity>) {
        val cachedUserSites = userSites.map { it.toCachedUserSite() }
        upsertAll(cachedUserSites)
    }

    @Query("SELECT * FROM $TABLE_NAME")
    abstract fun getUserSites(): Flow<List<CachedUserSite>>

    companion object {
        private const val TABLE_NAME = "user_site"
    }
}
