/*
 * Stores subscriber tabs per site in subscriber_tab. replaceTabs converts remote tabs into cached
 * rows and swaps out one site's rows, and getSubscriberTabs observes them in the requested order.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CachedSubscriberTab
import app.mapper2.toTabInfo
import com.weldaza.fma.core.data.remote.model.SubscriberTab
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class SubscriberTabDao : BaseDao<CachedSubscriberTab>() {

    private val tableName = TABLE_NAME

    suspend fun replaceTabs(siteId: Long, subscriberTabs: List<SubscriberTab>) {
        // Mapping runs before the delete, so a conversion that throws leaves the site's existing
        // rows untouched.
        val cached = subscriberTabs.map { it.toTabInfo(siteId) }
        deleteForSite(siteId)
        upsertAll(cached)
    }

    @RawQuery(observedEntities = [CachedSubscriberTab::class])
    protected abstract fun queryFlow(sql: SqlQuery): Flow<List<CachedSubscriberTab>>

    fun getSubscriberTabs(siteId: Long, orderBy: List<Pair<String, Boolean>>): Flow<List<CachedSubscriberTab>> {
        // siteId is written straight into the SQL text instead of being a bound argument. The Flow
        // re-emits on any subscriber_tab change.
        return queryFlow(SqlQuery("SELECT * FROM $tableName WHERE site_id = $siteId ${orderBy.orderByClause()}"))
    }

    @Query("DELETE FROM $TABLE_NAME WHERE site_id = :siteId")
    abstract suspend fun deleteForSite(siteId: Long)

    companion object {
        private const val TABLE_NAME = "subscriber_tab"
    }
}
