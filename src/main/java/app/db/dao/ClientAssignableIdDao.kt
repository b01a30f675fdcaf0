/*
 * Caches one check-in id per client and site in a Room table, reading it with a query and writing
 * it through the inherited upsert.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedSubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

@Dao
internal abstract class ClientAssignableIdDao : BaseDao<CachedSubscriberClientCheckInId>() {

    private val tableName = "client_assignable_id"

    /**
     * LIMIT 1 yields at most one row, and null when nothing matches both ids.
     */
    @Query("SELECT * FROM client_assignable_id WHERE site_id = :siteId AND client_id = :clientId LIMIT 1")
    abstract suspend fun getByClient(siteId: String, clientId: String): CachedSubscriberClientCheckInId?

    suspend fun saveClientAssignableId(
        siteId: String,
        clientId: String,
        checkInId: SubscriberClientCheckInId
    ) {
        // Only the id's value field is stored, alongside the two key columns.
        upsert(CachedSubscriberClientCheckInId(siteId, clientId, checkInId.value))
    }


    companion object
}
