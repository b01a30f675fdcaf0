/*
 * Converts related users, one at a time or as a list in the same order, into cached identity
 * records that keep the unwrapped id, the names and the role.
 */
package app.mapping3

import app.cache.CachedRelatedUserIdentityInfo
import app.model.entity.User2

fun User2.RelatedUser.toLineItem(): CachedRelatedUserIdentityInfo {
    return CachedRelatedUserIdentityInfo(
        id.value,
        firstName,
        lastName,
        role
    )
}

fun List<User2.RelatedUser>.toLineItems(): List<CachedRelatedUserIdentityInfo> {
    return map {
        it.toLineItem()
    }
}
