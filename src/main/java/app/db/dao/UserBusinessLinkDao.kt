/*
 * Caches a user's business link for a site: saveLink maps the domain link to its cached row and
 * upserts it, and getLink reads it back.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedUserBusinessLink
import app.renmelix.UserBusinessLink
import app.mapping3.toCachedUserBusinessLink

@Dao
internal abstract class UserBusinessLinkDao : BaseDao<CachedUserBusinessLink>() {

    private val tableName = TABLE_NAME

    /**
     * Matches on both the user id and the numeric site id, and returns null when no row matches.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE id = :userId AND site_id = :siteId")
    abstract suspend fun getLink(userId: String, siteId: Long): CachedUserBusinessLink?

    suspend fun saveLink(businessLink: UserBusinessLink) {
        val cached = businessLink.toCachedUserBusinessLink()
        upsert(cached)
    }

    companion object {
        private const val TABLE_NAME = "user_business_link"
    }
}
