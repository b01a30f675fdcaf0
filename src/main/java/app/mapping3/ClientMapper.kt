/*
 * Copies a StaffEntity into a CachedStaff and tags it with the site id the caller passes in.
 */
package app.mapping3

import app.cache.CachedStaff
import app.model3.StaffEntity

fun StaffEntity.toClient(siteId: String): CachedStaff {
    return CachedStaff(
        id = id,
        siteId = siteId,
        firstName = firstName,
        lastName = lastName,
        imageUrl = imageUrl,
        bio = bio,
        isAssistant = isAssistant
    )
}
