/*
 * Copies a cached staff row field for field into a staff entity.
 */
package app.mapper

import app.cache.CachedStaff
import app.model3.StaffEntity

fun CachedStaff.toStaff() = StaffEntity(
    id = id,
    firstName = firstName,
    lastName = lastName,
    imageUrl = imageUrl,
    bio = bio,
    isAssistant = isAssistant,
)
