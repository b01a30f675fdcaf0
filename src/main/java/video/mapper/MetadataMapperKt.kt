/*
 * Builds a named category from API fields, filling each missing id, name or description with the
 * matching UnknownCategory value.
 */
package video.mapper

import app.api4.VideoCategory
import app.fenrarex.model.CategoryEntity

fun VideoCategory.toDomainMetadata(): CategoryEntity.NamedCategory {
    return CategoryEntity.NamedCategory(
        _id = id ?: CategoryEntity.UnknownCategory.id,
        _name = name ?: CategoryEntity.UnknownCategory.name,
        _desc = description ?: CategoryEntity.UnknownCategory.description
    )
}
