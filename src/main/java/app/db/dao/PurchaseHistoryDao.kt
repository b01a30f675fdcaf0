/*
 * Caches purchases for a user and site. insertPurchaseHistory tags each sale item with both ids
 * through toTransaction and upserts the results. replacePurchaseHistory empties the table and then
 * inserts, all in one transaction. observePurchaseHistory streams the rows that match the user and
 * site.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.cache.CachedSaleItem
import app.mapping3.toTransaction
import kotlinx.coroutines.flow.Flow
import app.model3.SaleItemEntity

@Dao
abstract class PurchaseHistoryDao : BaseDao<CachedSaleItem>() {
    suspend fun insertPurchaseHistory(userId: String, siteId: String, purchaseHistory: List<SaleItemEntity>) {
        val items = purchaseHistory.map { it.toTransaction(userId, siteId) }
        upsertAll(items)
    }

    @Query("SELECT * FROM purchase_history WHERE user_id = :userId AND site_id = :siteId ORDER BY :orderBy")
    abstract fun observePurchaseHistory(userId: String, siteId: String, orderBy: String): Flow<List<CachedSaleItem>>

    /**
     * Room runs the delete and the insert as one transaction. A failure during the insert rolls
     * back the delete, and observers are notified only after the commit.
     */
    @Transaction
    open suspend fun replacePurchaseHistory(userId: String, siteId: String, purchaseHistory: List<SaleItemEntity>) {
        deleteAllPurchaseHistory()
        insertPurchaseHistory(userId, siteId, purchaseHistory)
    }

    /**
     * Removes every row in purchase_history, for all users and sites.
     */
    @Query("DELETE FROM purchase_history")
    abstract suspend fun deleteAllPurchaseHistory()

    private val tableName = "purchase_history"

    companion object
}
