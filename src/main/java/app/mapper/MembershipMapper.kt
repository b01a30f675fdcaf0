package app.mapper

import app.cache.CachedGenderOption
import app.model3.GenderOptionEntity

/*
 * GenderOption(CachedGenderOption) domain model Mapper
 */
internal fun CachedGenderOption.toMembership(): GenderOptionEntity =
    GenderOptionEntity(
        id = id,
        siteId = siteId,
        name = name,
        isActive = isActive,
        isSystem = isSystem
    )
