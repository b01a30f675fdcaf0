/*
 * Turns the create-user response into a domain user, replacing each null field, including the id,
 * with an empty string.
 */
package app.mapping2

import com.weldaza.fma.core.data.remote.model.CreateIdentityUserResponse
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import feature.auth.model.IdentityUser

internal fun CreateIdentityUserResponse.toDomainUser(): IdentityUser =
    IdentityUser(
        id = IdentityUserId.empty(id = id ?: ""),
        email = email ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        country = country ?: ""
    )
