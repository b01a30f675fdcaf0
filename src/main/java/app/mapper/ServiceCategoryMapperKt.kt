/*
 * Builds a site category tagged with the given site id. A null id becomes 0, a null name becomes
 * empty, and a null type is read as "other".
 */
package app.mapper

import app.model3.CategoryState
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.mindbodyonline.domain.ProgramType

internal fun ServiceCategory.toServiceCategory(siteId: Long): CategoryState.SiteCategory =
    CategoryState.SiteCategory(
        id = id?.toLong() ?: 0L,
        siteId = siteId,
        name = name.orEmpty(),
        type = ProgramType.fromString(type ?: "other")
    )
