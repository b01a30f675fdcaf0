package app.mapper

import app.model3.GenderOptionEntity
import api.remote.GenderOption

/*
 * GenderOption(GenderOption) domain model Mapper
 */
internal fun GenderOption.toSite(siteId: Int): GenderOptionEntity =
    GenderOptionEntity(
        id = id,
        siteId = siteId,
        name = name,
        isActive = isActive,
        isSystem = isSystem
    )
