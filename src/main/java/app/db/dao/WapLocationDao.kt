/*
 * Caches locations and reads them back sorted and capped. Both read methods build the same SELECT
 * with the ordering clause and a bound LIMIT; one returns a Flow and the other a single list.
 * replaceLocations maps entities with toCachedWapLocation and upserts them, and deleteAllLocations
 * empties the table.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CachedWapLocation
import app.mapping3.toCachedWapLocation
import kotlinx.coroutines.flow.Flow
import app.model3.WapLocationEntity

@Dao
abstract class WapLocationDao : BaseDao<CachedWapLocation>() {
    fun observeLocations(orderBy: List<Pair<String, Boolean>>, limit: Int): Flow<List<CachedWapLocation>> {
        val orderByClause = orderBy.orderByClause()
        // The ordering clause has to come before LIMIT. With limit 20, the query returns at most
        // the first 20 rows in that order.
        return observeLocationsRaw(SqlQuery("SELECT * FROM wap_location $orderByClause LIMIT (?)", arrayOf(limit)))
    }

    suspend fun getLocations(orderBy: List<Pair<String, Boolean>>, limit: Int): List<CachedWapLocation> {
        val orderByClause = orderBy.orderByClause()
        return getLocationsRaw(SqlQuery("SELECT * FROM wap_location $orderByClause LIMIT (?)", arrayOf(limit)))
    }

    suspend fun replaceLocations(locations: List<WapLocationEntity>) {
        val cachedLocations = locations.map { it.toCachedWapLocation() }
        upsertAll(cachedLocations)
    }

    /**
     * observedEntities makes the Flow re-run this query after writes to wap_location.
     */
    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract fun observeLocationsRaw(sql: SqlQuery): Flow<List<CachedWapLocation>>


    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract suspend fun getLocationsRaw(sql: SqlQuery): List<CachedWapLocation>

    @Query("DELETE FROM wap_location")
    abstract suspend fun deleteAllLocations()

    private val tableName = "wap_location"

    companion object
}
