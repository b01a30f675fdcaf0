/*
 * Pairs a nullable identity user ID with a nullable fetch source.
 */
package profile.params

import app.remote.FetchSource
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

data class GetConnectUserParam(
    val identityUserId: IdentityUserId?,
    val source: FetchSource?
)
