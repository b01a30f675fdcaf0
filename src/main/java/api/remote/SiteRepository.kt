/*
 * Turns the callback-based DataCache lookups of a site's liability waiver, required client fields
 * and referral types into suspending calls. Each method suspends in a cancellable coroutine and
 * hands the cache a success callback and an error callback. It then resumes with the mapped entity
 * or throws the error. The isActive check in every callback drops an answer that arrives after the
 * caller was cancelled, so a late result never resumes a finished continuation.
 */
package api.remote

import app.data.DataCache
import app.mapper2.toLiabilityRelease
import app.mapper2.toRequiredFields
import app.model3.DorleTecRequiredFieldsEntity
import app.model3.LiabilityWaiverEntity
import app.model3.ReferralType
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The site's configuration from the studio's API, read through the [DataCache] (its SOAP requests and memory cache):
 * liability waiver, required client fields and client referral types.
 */
class SiteRepository(
    private val siteDataCache: DataCache,
) : SiteRemoteApi {

    override suspend fun getSite(siteId: Int): LiabilityWaiverEntity = suspendCancellableCoroutine { continuation ->
        siteDataCache.getLiabilityRelease(
            siteId,
            { response -> if (continuation.isActive) continuation.resume(response.toLiabilityRelease()) },
            { error -> if (continuation.isActive) continuation.resumeWithException(error) },
        )
    }

    override suspend fun getRequiredFields(siteId: Int): DorleTecRequiredFieldsEntity = suspendCancellableCoroutine { continuation ->
        siteDataCache.getRequiredClientFields(
            siteId,
            { response -> if (continuation.isActive) continuation.resume(response.toRequiredFields()) },
            { error -> if (continuation.isActive) continuation.resumeWithException(error) },
        )
    }

    override suspend fun getClientReferralTypes(siteId: Int): List<ReferralType> = suspendCancellableCoroutine { continuation ->
        siteDataCache.getReferralTypes(
            siteId,
            { response ->
                if (continuation.isActive) {
                    // A missing referral type list gives an empty result, not an error. Each entry
                    // is wrapped in a ReferralType.
                    continuation.resume(response.clientReferralTypes.orEmpty().map { ReferralType(it) })
                }
            },
            { error -> if (continuation.isActive) continuation.resumeWithException(error) },
        )
    }
}
