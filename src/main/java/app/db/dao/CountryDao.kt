/*
 * Reads and writes cached country rows. Both read methods build the same SELECT, append the text
 * from orderByClause, and pass it to a raw-query method. observeCountries gets back a Flow that
 * emits again when the table changes, and getCountries makes a single suspend read.
 * replaceCountries maps each entity with toCountryInfo and hands the list to the base class's
 * upsertAll.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.cache.CachedCountry
import app.mapper.toCountryInfo
import kotlinx.coroutines.flow.Flow
import app.model3.CountryEntity

@Dao
abstract class CountryDao : BaseDao<CachedCountry>() {
    /**
     * Each pair in orderBy feeds orderByClause, and its text goes after the table name, so an
     * empty list still yields a valid SELECT of the whole table.
     */
    fun observeCountries(orderBy: List<Pair<String, Boolean>>): Flow<List<CachedCountry>> {
        val orderByClause = orderBy.orderByClause()
        val queryStatement = "SELECT * FROM country $orderByClause"
        return observeCountriesRaw(SqlQuery(queryStatement))
    }

    suspend fun getCountries(orderBy: List<Pair<String, Boolean>>): List<CachedCountry> {
        val orderByClause = orderBy.orderByClause()
        val queryStatement = "SELECT * FROM country $orderByClause"
        return queryCountriesRaw(SqlQuery(queryStatement))
    }

    suspend fun replaceCountries(countries: List<CountryEntity>) {
        val cachedCountries = countries.map { it.toCountryInfo() }
        upsertAll(cachedCountries)
    }

    @Query("DELETE FROM country")
    abstract suspend fun deleteAllCountries(): Int

    /**
     * observedEntities tells Room which table this raw query reads, so the returned Flow
     * re-queries whenever country rows change.
     */
    @RawQuery(observedEntities = [CachedCountry::class])
    protected abstract fun observeCountriesRaw(sql: SqlQuery): Flow<List<CachedCountry>>

    @RawQuery(observedEntities = [CachedCountry::class])
    protected abstract suspend fun queryCountriesRaw(sql: SqlQuery): List<CachedCountry>

    private val tableName = "country"

    companion object
}
