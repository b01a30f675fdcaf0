package app.mapper

import app.model3.CategoryState
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.mindbodyonline.domain.ProgramType

internal fun ServiceCategory.toServiceCategory(siteId: Long): CategoryState.SiteCategory =
    CategoryState.SiteCategory(
        categoryId = id?.toLong() ?: 0L,
        siteId = siteId,
        categoryName = name.orEmpty(),
        programType = ProgramType.fromString(type ?: "other")
    )
