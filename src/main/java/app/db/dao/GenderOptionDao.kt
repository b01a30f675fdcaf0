/*
 * Caches gender options per site. getGenderOptions builds a SELECT filtered by site id, adds the
 * ordering clause and runs it through the raw-query method. replaceGenderOptions maps entities
 * with toCachedGenderOption and passes them to upsertAll.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.RawQuery
import app.cache.CachedGenderOption
import app.mapping3.toCachedGenderOption
import app.model3.GenderOptionEntity

@Dao
abstract class GenderOptionDao : BaseDao<CachedGenderOption>() {
    suspend fun getGenderOptions(siteId: Int, orderBy: List<Pair<String, Boolean>>): List<CachedGenderOption> {
        val orderByClause = orderBy.orderByClause()
        // siteId is an Int written straight into the text, so siteId 5 gives WHERE site_id=5,
        // followed by the clause from orderByClause.
        val queryString = "SELECT * FROM genderOptions WHERE site_id=$siteId $orderByClause"
        return queryGenderOptionsRaw(
            SqlQuery(queryString)
        )
    }

    suspend fun replaceGenderOptions(genderOptions: List<GenderOptionEntity>) {
        val genderOptionsEntity = genderOptions.map { it.toCachedGenderOption() }
        upsertAll(genderOptionsEntity)
    }


    @RawQuery(observedEntities = [CachedGenderOption::class])
    protected abstract suspend fun queryGenderOptionsRaw(sql: SqlQuery): List<CachedGenderOption>

    private val tableName = "genderOptions"

    companion object
}
