/*
 * Holds one user's identity for display: names, initials, an optional profile image URL, and
 * whether they are related or selected.
 */
package app.filters

import androidx.compose.runtime.internal.StabilityInferred

import com.weldaza.fma.feature.authentication.domain.IdentityUserId

@StabilityInferred(parameters = 0)
data class UserIdentityState(
    val userId: IdentityUserId,
    val firstName: String,
    val fullName: String,
    val initials: String,
    val profileImageUrl: String?,
    val isRelated: Boolean,
    val isSelected: Boolean
)
