/*
 * Builds a cached per-studio category count from an aggregate entity, keeping only the category id
 * and the count.
 */
package app.mapper3

import app.cache2.CachedAggregatedCategory
import app.fenrarex.model.AggregateVideoCategoryEntity

fun AggregateVideoCategoryEntity.toStudioModel(studioId: Long) = CachedAggregatedCategory(
    studioId = studioId,
    categoryId = categoryEntity.id,
    count = count
)
