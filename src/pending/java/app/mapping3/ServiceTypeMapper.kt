package app.mapping3

import app.cache.CachedServiceCategory
import app.model3.CategoryState

fun CategoryState.SiteCategory.toServiceType(): CachedServiceCategory {
    return CachedServiceCategory(
        id = id,
        siteId = siteId,
        type = type.name,
        name = name
    )
}
