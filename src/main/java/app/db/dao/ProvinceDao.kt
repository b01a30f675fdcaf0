/*
 * Serves the cached provinces of one country in caller-chosen order. Both readers build the same
 * raw SQL, a countryId filter followed by the clause orderByClause makes from the orderBy pairs.
 * getProvinces returns a Flow that Room re-runs when the province table changes, and
 * fetchProvinces reads once. saveProvinces maps StateEntity items to cached rows before storing
 * them.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CachedCountry
import app.cache.CachedProvince
import app.mapper.toItem
import app.model3.StateEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class ProvinceDao : BaseDao<CachedProvince>() {

    private val tableName = TABLE_NAME

    @RawQuery(observedEntities = [CachedProvince::class])
    protected abstract fun queryFlow(sql: SqlQuery): Flow<List<CachedProvince>>

    fun getProvinces(country: CachedCountry, orderBy: List<Pair<String, Boolean>>): Flow<List<CachedProvince>> {
        // Only the country id goes through the ? placeholder, while the ordering text is pasted
        // into the SQL as it comes.
        return queryFlow(
            SqlQuery("SELECT * FROM $tableName WHERE countryId = ? ${orderBy.orderByClause()}", arrayOf(country.id))
        )
    }

    @RawQuery(observedEntities = [CachedProvince::class])
    protected abstract suspend fun queryList(sql: SqlQuery): List<CachedProvince>

    suspend fun fetchProvinces(country: CachedCountry, orderBy: List<Pair<String, Boolean>>): List<CachedProvince> {
        return queryList(
            SqlQuery("SELECT * FROM $tableName WHERE countryId = ? ${orderBy.orderByClause()}", arrayOf(country.id))
        )
    }

    @Query("DELETE FROM $TABLE_NAME")
    abstract suspend fun deleteAll(): Int

    suspend fun saveProvinces(provinces: List<StateEntity>) {
        val cachedEntities = provinces.map { it.toItem() }
        upsertAll(cachedEntities)
    }

    companion object {
        private const val TABLE_NAME = "province"
    }
}
