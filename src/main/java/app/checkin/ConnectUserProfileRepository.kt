/*
 * Resolves a user's profile from a local DAO cache, a remote API, or both, chosen by a FetchSource
 * and offered as both a suspend call and a Flow. Network fetches run inside runCoalesced, map a
 * successful body to a user and, unless told to skip, save it back into the same cache that later
 * local reads use. An expired cache entry makes the repository clear the whole cache before it
 * answers. The class also builds the logout and redirect URIs and sends the subscriber-removal
 * call to a second remote service.
 */
package app.checkin

import android.net.Uri
import api.remote.EndpointProvider
import api.remote.UserSiteApi
import app.appointments.RemoteUserApi
import app.autocomplete.AnalyticsClient
import app.cache.CachedConnectUserProfile
import app.db.dao.CacheResult
import app.db.dao.UserDao
import app.db.dao.asCachedResult
import app.db.dao.asCachedResultFlow
import app.mapper.toSession
import app.mapper2.toResponseException
import app.mapper2.toUser
import app.model2.ConnectProfileUpdate
import app.remote.ConnectUserRepository
import app.remote.FetchSource
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.model3.ConnectUserProfile

internal class ConnectUserProfileRepository(
    private val remoteUserService: UserSiteApi,
    private val connectUserProfileService: RemoteUserApi,
    private val connectUserProfileCache: UserDao,
    private val environmentManager: EndpointProvider,
    private val coalescenceOwner: AnalyticsClient,
) : ConnectUserRepository,
    AnalyticsClient by coalescenceOwner {

    private fun cachedUserFlow(identityUserId: IdentityUserId): Flow<CacheResult<CachedConnectUserProfile>> {
        return connectUserProfileCache.getUser(identityUserId.value).asCachedResultFlow()
    }

    private suspend fun getUserFromCacheSuspend(identityUserId: IdentityUserId): CacheResult<CachedConnectUserProfile> {
        return connectUserProfileCache.fetchUser(identityUserId.value).asCachedResult()
    }

    private suspend fun getUserFromNetworkSuspend(
        identityUserId: IdentityUserId,
        skipCache: Boolean,
    ): ConnectUserProfile {
        // A successful response with a null body fails with "No user was available". A non-success
        // response is thrown as an exception built from its error body and status code, so callers
        // get either a user or a throw, never null.
        return runCoalesced(Unit, ConnectUserProfile::class.java, "Untagged", null) {
            val response = connectUserProfileService.getRemoteUserProfile(identityUserId.value)
            val model = response.body()
            if (response.isSuccessful) {
                val user = model?.toUser(identityUserId) ?: error("No user was available")

                // With skipCache set, the user is returned but not stored, so later local reads
                // still see the old or missing entry.
                if (!skipCache) {
                    connectUserProfileCache.saveUser(user)
                }
                user
            } else {
                throw response.errorBody().toResponseException(response.code())
            }
        }
    }

    override suspend fun getConnectUserProfileSuspend(
        identityUserId: IdentityUserId,
        source: FetchSource?,
    ): ConnectUserProfile? {
        return when (source) {
            // This branch never touches the network. Expired clears every cached user, not just
            // this id, and then yields null, the same as Missing.
            FetchSource.LocalOnlySource -> return when (val user = getUserFromCacheSuspend(identityUserId)) {
                is CacheResult.Available -> user.result.toSession()
                CacheResult.Missing -> null
                CacheResult.Expired -> {
                    connectUserProfileCache.deleteAll()
                    return null
                }
            }
            is FetchSource.CachedSource -> getUserFromNetworkSuspend(identityUserId, source.skipCaching)
            FetchSource.NetworkOnlySource -> getUserFromNetworkSuspend(identityUserId, false)
            // Reads the cache first. Missing falls back to the network, and Expired wipes the
            // cache before fetching, so the fetch's save stores a fresh entry.
            null -> {
                when (val user = getUserFromCacheSuspend(identityUserId)) {
                    is CacheResult.Available -> user.result.toSession()
                    CacheResult.Missing -> getUserFromNetworkSuspend(identityUserId, false)
                    CacheResult.Expired -> {
                        connectUserProfileCache.deleteAll()
                        getUserFromNetworkSuspend(identityUserId, false)
                    }
                }
            }
        }
    }

    override fun getLogoutUri(): Uri {
        return Uri.parse(environmentManager.getEndpoint2().baseUrl)
            .buildUpon()
            .appendPath(ConnectUserProfileRepository.ForgotPassword)
            .build()
    }

    override fun getConnectUserProfile(
        identityUserId: IdentityUserId,
        source: FetchSource?,
    ): Flow<ConnectUserProfile> {
        return when (source) {
            FetchSource.LocalOnlySource -> ConnectUserProfileFlow(cachedUserFlow(identityUserId))
            is FetchSource.NetworkOnlySource -> getUserFromNetwork(identityUserId, false)
            is FetchSource.CachedSource -> getUserFromNetwork(identityUserId, source.skipCaching)
            null -> {
                // flatMapLatest cancels the inner flow of the previous cache emission whenever the
                // cache emits again, including a network fetch still in flight.
                cachedUserFlow(identityUserId).flatMapLatest { user ->
                    if (user is CacheResult.Available) {
                        flow(ConnectUserProfileEmitter(user))
                    } else {
                        getUserFromNetwork(identityUserId, false)
                    }
                }
            }
        }
    }

    private fun getUserFromNetwork(identityUserId: IdentityUserId, skipCache: Boolean): Flow<ConnectUserProfile> {
        // The flow is cold: the network request runs on each collection, not when this method is
        // called.
        return flow {
            emit(getUserFromNetworkSuspend(identityUserId, skipCache))
        }
    }

    override fun getRedirectUri(): Uri {
        // The redirect URI is fixed and does not depend on environmentManager.
        return Uri.parse("https://account.example/")
    }

    override suspend fun clearConnectUserProfile() {
        connectUserProfileCache.deleteAll()
    }

    override fun updateConnectUserProfile(params: ConnectProfileUpdate): Flow<Unit> {
        return flow {
            // Runs only when the flow is collected. It emits Unit once removeSubscriber returns,
            // and anything removeSubscriber throws reaches the collector.
            remoteUserService.removeSubscriber(params.siteId, params.clientId)
            emit(Unit)
        }
    }

    companion object {
        private const val ForgotPassword = "forgotpassword"
    }
}
