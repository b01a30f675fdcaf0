/*
 * Maps a site category to a cached service category and stores its type by name.
 */
package app.mapping3

import app.cache.CachedServiceCategory
import app.model3.CategoryState

fun CategoryState.SiteCategory.toServiceType(): CachedServiceCategory {
    return CachedServiceCategory(
        categoryId = id,
        siteId = siteId,
        type = type.name,
        name = name
    )
}
