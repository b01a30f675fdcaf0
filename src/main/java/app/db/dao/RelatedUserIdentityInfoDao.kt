/*
 * Room DAO for the related_user_identity_info table that reads every cached row, clears them all,
 * or replaces the whole set with rows mapped from related users.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedRelatedUserIdentityInfo
import app.mapping3.toLineItems
import app.model.entity.User2

@Dao
abstract class RelatedUserIdentityInfoDao : BaseDao<CachedRelatedUserIdentityInfo>() {
    @Query("SELECT * FROM related_user_identity_info")
    abstract suspend fun getRelatedUsers(): List<CachedRelatedUserIdentityInfo>

    suspend fun replaceRelatedUsers(relatedUsers: List<User2.RelatedUser>) {
        // Mapping runs before the delete, so an exception while converting leaves the existing
        // rows in place.
        val relatedUsersCache = relatedUsers.toLineItems()
        deleteAllRelatedUsers()
        upsertAll(relatedUsersCache)
    }

    @Query("DELETE FROM related_user_identity_info")
    abstract suspend fun deleteAllRelatedUsers(): Int

    private val tableName = "related_user_identity_info"

    companion object
}
