/*
 * Turns a promo group entity into a cache row bound to gymId.
 */
package app.mapper

import app.cache.CachedPromoGroup
import app.model3.WapPromoGroupEntity

fun WapPromoGroupEntity.toGymSummary(gymId: Int) = CachedPromoGroup(
    id = id,
    name = name,
    gymId = gymId,
)
