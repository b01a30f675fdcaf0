/*
 * Caches connect user profiles keyed by identity user id and offers the same lookup two ways:
 * getUser is a Flow that emits again whenever the user table changes, and fetchUser is a one-shot
 * read. saveUser maps the domain profile before upserting it.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedConnectUserProfile
import app.mapping3.toCachedConnectUserProfile
import app.model3.ConnectUserProfile
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class UserDao : BaseDao<CachedConnectUserProfile>() {

    private val tableName = TABLE_NAME

    /**
     * Emits null until a matching row exists.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE identity_user_id = :identityUserId LIMIT 1")
    abstract fun getUser(identityUserId: String): Flow<CachedConnectUserProfile?>

    @Query("SELECT * FROM $TABLE_NAME WHERE identity_user_id = :identityUserId LIMIT 1")
    abstract suspend fun fetchUser(identityUserId: String): CachedConnectUserProfile?

    @Query("DELETE FROM $TABLE_NAME")
    abstract suspend fun deleteAll(): Int

    suspend fun saveUser(connectUser: ConnectUserProfile) {
        val cached = connectUser.toCachedConnectUserProfile()
        upsert(cached)
    }

    companion object {
        private const val TABLE_NAME = "user"
    }
}
