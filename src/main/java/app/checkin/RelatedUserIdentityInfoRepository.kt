/*
 * Keeps the currently selected related user in an in-memory state flow, and loads the full list of
 * related users from a local store or the user gateway. The selection and the stored list are
 * independent: setting or reading the selection never touches the store, and only
 * clearUserIdentity resets both. List loads follow the fetch source, and the network path writes
 * its result to the store unless caching is skipped.
 */
package app.checkin

import app.api2.UserGatewayApi
import app.cache.CachedRelatedUserIdentityInfo
import app.db.dao.CacheResult
import app.db.dao.RelatedUserIdentityInfoDao
import app.db.dao.asCachedResultList
import app.mapper.toUserModels
import app.mapper2.toRelatedUsers
import app.model.entity.User2
import app.remote.FetchSource
import app.remote.UserIdentityStore
import com.mindbodyonline.android.api.identity.model.RelatedUser
import com.mindbodyonline.android.api.identity.model.UserAccount
import errors2.AppException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class RelatedUserIdentityInfoRepository(
    private val userGatewayApi: UserGatewayApi,
    private val cachedRelatedUserIdentityInfoService: RelatedUserIdentityInfoDao
) : UserIdentityStore {

    /**
     * Null means no related user is selected; observers get the current value at once and then
     * every later change.
     */
    private val userIdentityInfoState = MutableStateFlow<User2.RelatedUser?>(null)

    override suspend fun clearUserIdentity() {
        userIdentityInfoState.value = null
        // The selection is cleared before the stored rows are deleted, so observers see null even
        // if the delete suspends or fails.
        cachedRelatedUserIdentityInfoService.deleteAllRelatedUsers()
    }

    override fun observeUserIdentity(): Flow<User2.RelatedUser?> {
        return userIdentityInfoState
    }

    override fun setUserIdentity(userIdentityInfo: User2.RelatedUser?) {
        userIdentityInfoState.value = userIdentityInfo
    }

    override fun getUserIdentity(): User2.RelatedUser? {
        return userIdentityInfoState.value
    }

    override suspend fun getUserIdentities(
        source: FetchSource?
    ): List<User2.RelatedUser> {
        return when (source) {
            FetchSource.LocalOnlySource -> {
                val localUserIdentityInfo = getRelatedUserIdentityInfoFromCache()
                // Local-only reads treat a missing cache as an error instead of falling back to
                // the network.
                if (localUserIdentityInfo !is CacheResult.Available) {
                    throw AppException(
                        "Related user identity info not found"
                    )
                }
                localUserIdentityInfo.result.toUserModels()
            }
            FetchSource.NetworkOnlySource -> getRelatedUserIdentityInfoFromNetwork()
            is FetchSource.CachedSource -> getRelatedUserIdentityInfoFromNetwork(source.skipCaching)
            null -> {
                val localUserIdentityInfo = getRelatedUserIdentityInfoFromCache()
                if (localUserIdentityInfo !is CacheResult.Available) {
                    // Without a source, the network is used only when the cache has nothing
                    // available, and its result is then stored.
                    getRelatedUserIdentityInfoFromNetwork()
                } else {
                    localUserIdentityInfo.result.toUserModels()
                }
            }
        }
    }

    private suspend fun getRelatedUserIdentityInfoFromCache(): CacheResult<List<CachedRelatedUserIdentityInfo>> =
        cachedRelatedUserIdentityInfoService.getRelatedUsers().asCachedResultList()

    private suspend fun getRelatedUserIdentityInfoFromNetwork(
        skipCache: Boolean = false
    ): List<User2.RelatedUser> {
        val user: UserAccount? = userGatewayApi
            .getCurrentUser()
            .body()
        // A missing body and a user without related users both produce an empty list.
        val result = if (user != null) {
            val relatedUsers: List<RelatedUser>? = user.relatedUsers
            relatedUsers?.toRelatedUsers().orEmpty()
        } else {
            emptyList()
        }
        // The store is replaced even with an empty list, so a null body clears the previously
        // cached related users.
        if (skipCache.not()) {
            cachedRelatedUserIdentityInfoService.replaceRelatedUsers(result)
        }
        return result
    }
}
