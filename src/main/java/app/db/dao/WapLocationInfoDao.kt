/*
 * Stores a location's info along with its promo groups and social links, and reads it back as
 * CachedLocationInfoWithSettings. replaceLocationInfo is the write path. Inside one transaction it
 * writes the main row, then for each child set it deletes the rows tied to the location id and
 * inserts freshly mapped ones. Reads by id also run as transactions, so the row and everything
 * Room loads with it come from one consistent state.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache.CachedLocationInfoWithSettings
import app.cache.CachedPromoGroup
import app.cache.CachedWapLocationInfo
import app.cache.CachedWapSocialLink
import app.mapper.toGymSummary
import app.mapper.toLocationSummary
import app.mapper.toMembershipEntity
import kotlinx.coroutines.flow.Flow
import app.model3.WapLocationInfoEntity

@Dao
abstract class WapLocationInfoDao : BaseDao<CachedWapLocationInfo>() {
    @Transaction
    open suspend fun replaceLocationInfo(info: WapLocationInfoEntity) {
        val gymInfoCache = info.toMembershipEntity()
        insertLocationInfo(gymInfoCache)

        deletePromoGroups(info.id)
        // Promo groups are mapped with toGymSummary and written through insertLocationInfoLinks,
        // which takes CachedPromoGroup.
        val promoGroupsCache = info.promos.map { it.toGymSummary(gymId = info.id) }
        insertLocationInfoLinks(promoGroupsCache)

        deleteLocationInfoLinks(info.id)
        // Social links are mapped with toLocationSummary and written through insertPromoGroups,
        // which takes CachedWapSocialLink.
        val cachedLinks =
            info.contactInfo.socialLinks.map { it.toLocationSummary(gymId = info.id) }
        insertPromoGroups(cachedLinks)
    }

    /**
     * REPLACE overwrites a row with the same primary key, so writing the same location again
     * updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLocationInfo(info: CachedWapLocationInfo)

    @Query("SELECT * FROM wap_location_info WHERE id = :gymId")
    @Transaction
    abstract fun observeLocationInfo(gymId: Int): Flow<CachedLocationInfoWithSettings?>

    @Query("SELECT * FROM wap_location_info WHERE id = :gymId")
    @Transaction
    abstract suspend fun getLocationInfo(gymId: Int): CachedLocationInfoWithSettings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLocationInfoLinks(groups: List<CachedPromoGroup>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPromoGroups(groups: List<CachedWapSocialLink>)

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM wap_promo_groups where promo_group_gym_id = :gymId")
    abstract suspend fun deletePromoGroups(gymId: Int): Int

    @Query("DELETE FROM wap_location_info_links where id = :gymId")
    abstract suspend fun deleteLocationInfoLinks(gymId: Int): Int


    private val tableName = "wap_location_info"

    companion object
}
