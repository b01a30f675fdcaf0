/*
 * Suspending lookup of a nullable ConsumerIdentityFlag for a String site id.
 */
package app.remote

import app.model3.ConsumerIdentityFlag

interface SubscriberInfoRepository {
    suspend fun getSubscriberInfo(
        siteId: String,
        source: FetchSource? = null
    ): ConsumerIdentityFlag?
}
