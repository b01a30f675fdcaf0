/*
 * Suspending lookup of a nullable UserBusinessLink for an identity user at a site, with a nullable
 * FetchSource.
 */
package app.remote

import app.renmelix.UserBusinessLink
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model3.RecordId

interface UserCredentialSource {
    suspend fun fetchUserCredentials(
        userId: IdentityUserId,
        siteId: RecordId,
        source: FetchSource?
    ): UserBusinessLink?
}
