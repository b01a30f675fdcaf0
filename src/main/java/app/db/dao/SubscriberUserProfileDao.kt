/*
 * Room access to cached subscriber client profiles, keyed by user and site. Writes map the model
 * to its cached form before the inherited upsert.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedSubscriberClientProfile
import app.mapping3.toUserEntity
import app.model3.SubscriberClientProfile

@Dao
abstract class SubscriberUserProfileDao : BaseDao<CachedSubscriberClientProfile>() {

    private val tableName = "subscriber_user_profile"

    /**
     * Returns null unless a row matches both ids.
     */
    @Query("SELECT * FROM subscriber_user_profile WHERE userId = :userId AND siteId = :siteId")
    abstract suspend fun findByUserAndSite(userId: String, siteId: String): CachedSubscriberClientProfile?

    suspend fun saveProfile(entity: SubscriberClientProfile) {
        val user = entity.toUserEntity()
        upsert(user)
    }

    companion object
}
