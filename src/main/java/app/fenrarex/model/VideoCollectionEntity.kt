/*
 * Pairs one aggregate category with a list of videos.
 */
package app.fenrarex.model

data class VideoCollectionEntity(val category: AggregateVideoCategoryEntity, val videos: List<VideoEntity>)
