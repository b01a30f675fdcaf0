/*
 * Room access to cached staff rows: the inherited base operations plus a lookup by staff id and
 * site id, returning null when no row matches.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedStaff

@Dao
abstract class StaffDao : BaseDao<CachedStaff>() {

    private val tableName = "staff"

    @Query("SELECT * FROM staff WHERE staff.id = :staffId AND staff.site_id = :siteId LIMIT 1")
    abstract suspend fun getStaffById(staffId: Long, siteId: String): CachedStaff?

    companion object
}
