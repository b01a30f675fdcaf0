/*
 * Copies a gender option entity into its cache record, keeping its site id and its active and
 * system flags unchanged.
 */
package app.mapping3

import app.cache.CachedGenderOption
import app.model3.GenderOptionEntity

fun GenderOptionEntity.toCachedGenderOption(): CachedGenderOption {
    return CachedGenderOption(
        id = id,
        siteId = siteId,
        name = name,
        isActive = isActive,
        isSystem = isSystem
    )
}
