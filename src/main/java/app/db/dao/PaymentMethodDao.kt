/*
 * Caches payment methods in the payment_method table, where rows with site_id 0 are returned for
 * every site. Reads use raw queries that match the given site or site 0 and append an ordering
 * clause built from the orderBy pairs. replaceForSite clears those same rows and inserts the new
 * list in one transaction.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.cache.CachedPaymentMethod
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PaymentMethodDao : BaseDao<CachedPaymentMethod>() {

    private val tableName = TABLE_NAME

    fun getPaymentMethods(
        siteId: Int,
        orderBy: List<Pair<String, Boolean>> = listOf()
    ): Flow<List<CachedPaymentMethod>> {
        // The raw query declares CachedPaymentMethod as observed, so Room re-runs it and emits a
        // new list whenever payment_method changes. fetchPaymentMethods returns a single snapshot
        // instead.
        return queryFlow(
            SqlQuery(
                "SELECT * FROM $tableName WHERE site_id = (?) OR site_id = 0 ${orderBy.orderByClause()}",
                args = arrayOf(siteId)
            )
        )
    }

    suspend fun fetchPaymentMethods(
        siteId: Int,
        orderBy: List<Pair<String, Boolean>>
    ): List<CachedPaymentMethod> {
        return queryList(
            SqlQuery(
                "SELECT * FROM $tableName WHERE site_id = (?) OR site_id = 0 ${orderBy.orderByClause()}",
                args = arrayOf(siteId)
            )
        )
    }

    @RawQuery(observedEntities = [CachedPaymentMethod::class])
    protected abstract fun queryFlow(sql: SqlQuery): Flow<List<CachedPaymentMethod>>

    @RawQuery(observedEntities = [CachedPaymentMethod::class])
    protected abstract suspend fun queryList(sql: SqlQuery): List<CachedPaymentMethod>

    suspend fun deleteForSite(siteId: Int): Int {
        return deleteRowsForSite(siteId)
    }

    /**
     * This also deletes the site 0 rows, so replacing site 5's methods also drops the rows shared
     * by all sites. The returned count includes both kinds.
     */
    @Query("DELETE FROM $TABLE_NAME WHERE site_id = :siteId OR site_id = 0")
    protected abstract suspend fun deleteRowsForSite(siteId: Int): Int

    @RawQuery(observedEntities = [CachedPaymentMethod::class])
    protected abstract suspend fun executeUpdate(sql: SqlQuery): Int

    @Query("DELETE FROM $TABLE_NAME")
    abstract suspend fun deleteAll()

    /**
     * The delete and the inserts commit together. Observers never see the emptied table, and an
     * insert that throws rolls the delete back.
     */
    @Transaction
    open suspend fun replaceForSite(siteId: Int, paymentMethods: List<CachedPaymentMethod>) {
        deleteForSite(siteId)
        paymentMethods.forEach { insert(it) }
    }

    @Query("DELETE FROM $TABLE_NAME WHERE $TABLE_NAME.id=:id")
    abstract suspend fun deleteById(id: String): Int

    companion object {
        private const val TABLE_NAME = "payment_method"
    }
}
