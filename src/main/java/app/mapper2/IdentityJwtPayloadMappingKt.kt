/*
 * Turns a possibly null JWT payload into the primary user profile, returning null when there is no
 * payload.
 */
package app.mapper2

import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import app.model.entity.User2

fun IdentityJwtPayload?.toUserProfile(): User2.PrimaryUser? {
    return this?.let {
        User2.PrimaryUser(
            id = IdentityUserId.fromString(it.subject),
            email = it.email,
            firstName = it.firstName.orEmpty(),
            lastName = it.lastName.orEmpty()
        )
    }
}
