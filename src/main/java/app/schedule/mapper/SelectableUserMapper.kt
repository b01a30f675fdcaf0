package app.schedule.mapper

import app.filters.UserIdentityState
import app.model.entity.User2
import app.model3.ConnectUserProfile

/** The primary user as an entry of the user picker (not selected yet). */
fun ConnectUserProfile.toSelectableItem(): UserIdentityState = UserIdentityState(
    userId = identityUserId,
    firstName = firstName,
    fullName = fullName(firstName, lastName),
    initials = initials(firstName, lastName),
    profileImageUrl = profileImageUrl.ifBlank { null },
    isRelated = false,
    isSelected = false,
)

/** A related (family) user as an entry of the user picker (not selected yet). */
fun User2.RelatedUser.toSelectableItem(): UserIdentityState = UserIdentityState(
    userId = id,
    firstName = firstName,
    fullName = fullName(firstName, lastName),
    initials = initials(firstName, lastName),
    profileImageUrl = null,
    isRelated = true,
    isSelected = false,
)

private fun fullName(firstName: String, lastName: String): String =
    listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

private fun initials(firstName: String, lastName: String): String =
    listOf(firstName, lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
