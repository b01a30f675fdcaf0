/*
 * Loads and saves a subscriber client's profile for a site by combining a remote user service, a
 * local DAO cache and a location service used for waiver uploads. getSubscriberClientProfile picks
 * cache, network, or cache-then-network according to the FetchSource. The network path maps the
 * response into a profile and writes it to the cache unless caching is skipped.
 * saveLiabilityWaiver turns a callback-based upload into a suspend call through two listener
 * classes that resume the coroutine, then refetches the profile with caching on.
 * saveSubscriberClientProfile sends the update and caches the profile only after a successful
 * response.
 */
package app.checkin

import app.cache.CachedSubscriberClientProfile
import connect.ConnectUserService
import app.data.LocationService
import app.db.dao.CacheResult
import app.db.dao.SubscriberUserProfileDao
import app.db.dao.asCachedResult
import app.formfields.PendingLiabilityWaiverSignature
import app.mapper2.bodyOrThrow
import app.mapper2.toApiException
import app.mapper2.toResponseException
import app.mapper2.toUserInfo
import app.mapping3.toUserProfile
import app.mapping3.toSubscriberClientProfile
import app.model3.RecordId
import app.model3.SubscriberClientProfile
import app.remote.FetchSource
import app.remote.DorleTecRepository
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SubscriberClientProfileRepositoryImpl(
    private val connectUserService: ConnectUserService,
    private val cache: SubscriberUserProfileDao,
    private val mbLocationService: LocationService
) : DorleTecRepository {

    override suspend fun saveLiabilityWaiver(subscriberClientId: SubscriberClientId, pendingLiabilityWaiverSignature: PendingLiabilityWaiverSignature) {
        // Suspends until one of the two listeners resumes it; if the upload errors, the exception
        // is thrown here and the refetch below never runs.
        suspendCancellableCoroutine<Unit> { continuation ->
            val responseListener = ResumeOnResponse(continuation)
            val errorListener = ResumeOnError(continuation)

            mbLocationService.uploadLiabilityWaiver(
                pendingLiabilityWaiverSignature.file,
                pendingLiabilityWaiverSignature.siteId.toInt(),
                subscriberClientId.value,
                responseListener,
                errorListener
            )
        }
        // the cached profile takes the signed waiver, as a saved profile does
        getSubscriberClientProfileNetwork(pendingLiabilityWaiverSignature.identityId, pendingLiabilityWaiverSignature.siteId, skipCaching = false)
    }

    /**
     * The result can be null on a local-only cache miss, or on any network path when the body or
     * its mapping is null.
     */
    override suspend fun getSubscriberClientProfile(identityUserId: IdentityUserId, siteId: RecordId, source: FetchSource?): SubscriberClientProfile? {
        return when (source) {
            FetchSource.LocalOnlySource -> {
                // Any result other than Available gives null, so a local-only request never
                // reaches the network.
                when (val cacheResult = getSubscriberClientProfileCache(identityUserId, siteId)) {
                    is CacheResult.Available -> cacheResult.result.toSubscriberClientProfile()
                    else -> null
                }
            }
            FetchSource.NetworkOnlySource -> {
                getSubscriberClientProfileNetwork(identityUserId, siteId, skipCaching = false)
            }
            is FetchSource.CachedSource -> {
                // CachedSource still fetches from the network; its skipCaching flag only decides
                // whether the fetched profile is written back.
                getSubscriberClientProfileNetwork(identityUserId, siteId, source.skipCaching)
            }
            null -> {
                // No source given: use the cache, falling back to the network
                when (val cacheResult = getSubscriberClientProfileCache(identityUserId, siteId)) {
                    is CacheResult.Available -> cacheResult.result.toSubscriberClientProfile()
                    else -> getSubscriberClientProfileNetwork(identityUserId, siteId, skipCaching = false)
                }
            }
        }
    }

    private suspend fun getSubscriberClientProfileCache(identityUserId: IdentityUserId, siteId: RecordId): CacheResult<CachedSubscriberClientProfile> {
        // The lookup is keyed by the raw user and site values, the same pair the profile is cached
        // under.
        return cache.findByUserAndSite(identityUserId.value, siteId.value).asCachedResult()
    }

    private suspend fun getSubscriberClientProfileNetwork(identityUserId: IdentityUserId, siteId: RecordId, skipCaching: Boolean): SubscriberClientProfile? {
        val response = connectUserService.getUserProfile(siteId.value, siteId.value, identityUserId.value)
        // A null body or a null mapping result yields null, and nothing is cached; the cache is
        // written only when a profile was built and skipCaching is false.
        return response.bodyOrThrow()?.let { userProfile ->
            userProfile.toUserInfo(identityUserId, siteId)
                ?.also { dorleTec ->
                    if (!skipCaching) {
                        cache.saveProfile(dorleTec)
                    }
                }
        }
    }

    override suspend fun saveSubscriberClientProfile(subscriberClientProfile: SubscriberClientProfile) {
        val userProfile = subscriberClientProfile.toUserProfile()
        val response = connectUserService.updateUserProfile(userProfile, subscriberClientProfile.siteId.value, subscriberClientProfile.siteId.value, subscriberClientProfile.identityUserId.value)
        // The cache is updated only after the server accepts the change, so a failed update leaves
        // the previous cached copy in place.
        if (response.isSuccessful) {
            cache.saveProfile(subscriberClientProfile)
        } else {
            // Failure surfaces as an exception built from the error body and HTTP status code, not
            // as a return value.
            throw response.errorBody().toResponseException(response.code())
        }
    }

    /**
     * Adapts the Volley success callback; the Void? body carries nothing, so the upload call
     * simply returns.
     */
    private class ResumeOnResponse(val continuation: CancellableContinuation<Unit>) : Response.Listener<Void?> {

        override fun onResponse(response: Void?) {
            continuation.resume(Unit)
        }
    }

    private class ResumeOnError(val continuation: CancellableContinuation<Unit>) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError) {
            // Converts the VolleyError into the app's exception type so the suspended
            // saveLiabilityWaiver call throws it.
            continuation.resumeWithException(error.toApiException())
        }
    }
}
