package app.mapping3

import app.cache.CachedRelatedUserIdentityInfo
import app.model.entity.User2

fun User2.RelatedUser2.toLineItem(): CachedRelatedUserIdentityInfo {
    return CachedRelatedUserIdentityInfo(
        id.toInt(),
        firstName,
        lastName,
        role
    )
}

fun List<User2.RelatedUser2>.toLineItems(): List<CachedRelatedUserIdentityInfo> {
    return map {
        it.toLineItem()
    }
}
