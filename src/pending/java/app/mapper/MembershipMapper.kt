package app.mapper

import app.cache.CachedGenderOption
import app.model3.GenderOptionEntity

/*
 * GenderOption(CachedGenderOption) domain model Mapper
 */
internal fun CachedGenderOption.toMembership(): GenderOptionEntity =
    GenderOptionEntity(
        id = genderOptionId,
        siteId = siteId,
        name = genderOptionName,
        active = isActive,
        selfCheckOutAllowed = isSystem
    )
