/*
 * Builds a category-plus-videos collection from an API facet, resolving the category and the
 * videos through the repository.
 */
package video.mapper

import app.api4.VideoFacet
import app.fenrarex.model.AggregateVideoCategoryEntity
import app.fenrarex.model.CatalogRepository
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.VideoCollectionEntity

suspend fun VideoFacet.toDomain(
    studioId: Long,
    contentManagementRepository: CatalogRepository
): VideoCollectionEntity {

    // A null categoryId gives UnknownCategory.
    val category = this.categoryId
        ?.let {
            contentManagementRepository.getCategory(it)
        }
        ?: CategoryEntity.UnknownCategory

    // A missing library gives an empty list with a total of 0.
    val (videos, total) =
        library?.toDomain(studioId, contentManagementRepository)
            ?: Pair(listOf(), 0)

    // The count is the library's reported total, not videos.size, so it can differ from the list
    // length when videos fail to map and are dropped.
    return VideoCollectionEntity(
        category = AggregateVideoCategoryEntity(category, total),
        videos = videos
    )
}
