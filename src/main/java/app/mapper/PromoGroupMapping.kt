/*
 * Converts promo groups between the remote wrapper and the entity. Remote nulls become id 0 and an
 * empty name, and the reverse direction sets icon to null.
 */
package app.mapper

import app.model3.WapPromoGroupEntity
import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.core.data.remote.model.PromosGroup

fun PromoGroup.toPromoGroupDomain() = WapPromoGroupEntity(
    id = promoGroup.id ?: 0,
    name = promoGroup.name.orEmpty(),
)

fun WapPromoGroupEntity.toPromoGroupRemote() = PromoGroup(
    PromosGroup(
        id = id,
        name = name,
        icon = null,
    )
)
