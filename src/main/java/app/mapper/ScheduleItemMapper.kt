/*
 * Copies a cached promo group's id and name into the domain promo group entity.
 */
package app.mapper

import app.cache.CachedPromoGroup
import app.model3.WapPromoGroupEntity

internal fun CachedPromoGroup.toScheduleItem(): WapPromoGroupEntity =
    WapPromoGroupEntity(
        id = id,
        name = name,
    )
