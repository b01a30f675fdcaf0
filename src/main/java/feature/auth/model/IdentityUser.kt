/*
 * Immutable user record; as a data class, equality compares all five fields.
 */
package feature.auth.model

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

data class IdentityUser(
    val id: IdentityUserId,
    val email: String,
    val firstName: String,
    val lastName: String,
    val country: String
)
