/*
 * Covers a Connect user's profile, plus redirect and logout Uris. The profile is fetched by
 * identity user id either from a suspending call with a nullable result or as a Flow of non-null
 * profiles. Updates return a Flow of Unit, and clearing the profile is a suspending call.
 */
package app.remote

import android.net.Uri
import app.model2.ConnectProfileUpdate
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import app.model3.ConnectUserProfile

interface ConnectUserRepository {
    suspend fun getConnectUserProfileSuspend(
        identityUserId: IdentityUserId,
        source: FetchSource? = null
    ): ConnectUserProfile?

    fun getRedirectUri(): Uri
    fun getLogoutUri(): Uri

    fun getConnectUserProfile(
        identityUserId: IdentityUserId,
        source: FetchSource?
    ): Flow<ConnectUserProfile>

    suspend fun clearConnectUserProfile()
    fun updateConnectUserProfile(params: ConnectProfileUpdate): Flow<Unit>
}
