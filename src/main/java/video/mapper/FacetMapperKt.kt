/*
 * Turns an API category count into a domain one by looking up the category id in the given list.
 */
package video.mapper

import app.api4.AggregateVideoCategory
import app.fenrarex.model.AggregateVideoCategoryEntity
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.findCategoryById

fun AggregateVideoCategory?.toDomainFacet(
    categories: List<CategoryEntity>
): AggregateVideoCategoryEntity {
    // A null receiver, a missing categoryId or an id not in the list gives UnknownCategory with
    // count 0; a found category with a null count gets 0.
    return this?.categoryId
        ?.let {
            categories.findCategoryById(it)
        }
        ?.let {
            AggregateVideoCategoryEntity(categoryEntity = it, count = this.count ?: 0)
        }
        ?: AggregateVideoCategoryEntity(categoryEntity = CategoryEntity.UnknownCategory, count = 0)
}
