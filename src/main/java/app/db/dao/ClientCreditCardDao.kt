/*
 * Caches client credit cards keyed by site and client: saveCard turns a domain card into a cached
 * row that carries both ids, and getCard later looks that row up by the same pair.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedClientCreditCard
import app.mapping3.toCachedClientCreditCard
import com.weldaza.fma.model.ClientCreditCard

@Dao
internal abstract class ClientCreditCardDao : BaseDao<CachedClientCreditCard>() {

    private val tableName = TABLE_NAME

    /**
     * Returns null when no card matches both ids.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE site_id = :siteId AND client_id = :clientId LIMIT 1")
    abstract suspend fun getCard(siteId: String, clientId: String): CachedClientCreditCard?

    @Query("DELETE FROM $TABLE_NAME")
    abstract suspend fun deleteAll()

    suspend fun saveCard(siteId: String, clientId: String, creditCard: ClientCreditCard) {
        val cached = creditCard.toCachedClientCreditCard(siteId, clientId)
        upsert(cached)
    }

    companion object {
        private const val TABLE_NAME = "client_credit_card"
    }
}
