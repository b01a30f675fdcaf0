/*
 * Converts cached related-user identity records into User2.RelatedUser models, wrapping each raw
 * id through IdentityUserId.of.
 */
package app.mapper

import app.cache.CachedRelatedUserIdentityInfo
import app.model.entity.User2
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * Keeps the input's order and size, one model per cached record.
 */
fun List<CachedRelatedUserIdentityInfo>.toUserModels(): List<User2.RelatedUser> =
    this.map { it.toUserModel() }

fun CachedRelatedUserIdentityInfo.toUserModel(): User2.RelatedUser =
    User2.RelatedUser(
        id = IdentityUserId.Companion.of(this.id),
        firstName = this.firstName,
        lastName = this.lastName,
        role = this.role,
    )
