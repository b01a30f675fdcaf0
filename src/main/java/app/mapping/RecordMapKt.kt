/*
 * Builds an aggregate category entity from the cached category and its studio-category count.
 */
package app.mapping

import app.cache2.CachedStudioCategory
import app.fenrarex.model.AggregateVideoCategoryEntity

fun CachedStudioCategory.toRecord() =
    AggregateVideoCategoryEntity(
        category.toProgress(),
        studioCategory.count
    )
