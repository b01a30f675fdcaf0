package app.mapper

import app.cache.CachedRelatedUserIdentityInfo
import app.model.entity.User2
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

fun List<CachedRelatedUserIdentityInfo>.toUserModels(): List<User2.RelatedUser2> =
    this.map { it.toUserModel() }

fun CachedRelatedUserIdentityInfo.toUserModel(): User2.RelatedUser2 =
    User2.RelatedUser2(
        id = IdentityUserId.Companion.of(this.relatedUserId),
        firstName = this.firstName,
        lastName = this.lastName,
        role = this.role,
    )
