/*
 * Converts identity-API related users into User2.RelatedUser values, element by element, turning
 * each missing text field into an empty string.
 */
package app.mapper2

import app.model.entity.User2
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.mindbodyonline.android.api.identity.model.RelatedUser

fun List<RelatedUser>.toRelatedUsers(): List<User2.RelatedUser> {
    return map { it.toRelatedUser() }
}

/**
 * A null id skips IdentityUserId.fromString and hands null straight to IdentityUserId.orEmpty.
 */
fun RelatedUser.toRelatedUser(): User2.RelatedUser {
    return User2.RelatedUser(
        id = IdentityUserId.orEmpty(this.id?.let { IdentityUserId.fromString(it) }),
        email = this.email.orEmpty(),
        firstName = this.firstName.orEmpty(),
        lastName = this.lastName.orEmpty(),
        role = this.role.orEmpty()
    )

}
