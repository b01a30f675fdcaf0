package video.mapper

import app.api4.VideoCategory
import app.fenrarex.model.CategoryEntity

fun VideoCategory.toDomainMetadata(): CategoryEntity.NamedCategory {
    return CategoryEntity.NamedCategory(
        id = id ?: CategoryEntity.UnknownCategory.id,
        name = name ?: CategoryEntity.UnknownCategory.name,
        description = description ?: CategoryEntity.UnknownCategory.description
    )
}
