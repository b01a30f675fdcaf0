/*
 * Builds a PromosGroup from a WapPromoGroupEntity, copying id and name; icon is always 0.
 */
package mapping

import com.weldaza.fma.core.data.remote.model.PromosGroup
import app.model3.WapPromoGroupEntity

fun WapPromoGroupEntity.toPromosGroup() = PromosGroup(
    id = id,
    name = name,
    icon = 0
)
