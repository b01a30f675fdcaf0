/*
 * Sealed user type sharing id, email and names; a primary user must be given an email, while a
 * related user also carries a role and defaults email to an empty string.
 */
package app.model.entity

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

sealed class User2 {
    abstract val id: IdentityUserId
    abstract val email: String
    abstract val firstName: String
    abstract val lastName: String

    data class PrimaryUser(
        override val id: IdentityUserId,
        override val email: String,
        override val firstName: String,
        override val lastName: String
    ) : User2()

    data class RelatedUser(
        override val id: IdentityUserId,
        override val firstName: String,
        override val lastName: String,
        val role: String,
        override val email: String = ""
    ) : User2()
}
