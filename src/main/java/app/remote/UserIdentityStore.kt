/*
 * Holds one related-user identity. It can be set or read synchronously, cleared by a suspending
 * call and observed as a Flow of nullable values. A suspending call fetches the full identity
 * list.
 */
package app.remote

import app.model.entity.User2
import kotlinx.coroutines.flow.Flow

interface UserIdentityStore {
    fun setUserIdentity(userIdentityInfo: User2.RelatedUser?)

    suspend fun clearUserIdentity()

    fun observeUserIdentity(): Flow<User2.RelatedUser?>

    suspend fun getUserIdentities(source: FetchSource?): List<User2.RelatedUser>

    fun getUserIdentity(): User2.RelatedUser?
}
