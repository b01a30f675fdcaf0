/*
 * Turns a cached service category into a site category state, parsing its stored type text with
 * ProgramType.fromString.
 */
package app.mapper

import app.cache.CachedServiceCategory
import app.model3.CategoryState
import com.mindbodyonline.domain.ProgramType

fun CachedServiceCategory.toProgram(): CategoryState = CategoryState.SiteCategory(
    id = categoryId,
    siteId = siteId,
    name = name,
    type = ProgramType.fromString(type),
)
