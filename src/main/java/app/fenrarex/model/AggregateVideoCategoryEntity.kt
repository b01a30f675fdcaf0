package app.fenrarex.model

/**
 * A category paired with an aggregate count.
 */
data class AggregateVideoCategoryEntity(val categoryEntity: CategoryEntity, val count: Int)
