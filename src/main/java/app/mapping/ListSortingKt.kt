/*
 * Turns a cached video collection into a VideoCollectionEntity. The category becomes an aggregate
 * record. The videos are converted to models, sorted by the first field-and-direction pair in
 * sortOrder.first.videoSortOrder, narrowed to the given studio and cut to at most five. Sorting by
 * popularity compares creation dates, not the popularity value.
 */
package app.mapping

import app.cache2.CachedVideoCollection
import app.fenrarex.model.VideoCollectionEntity
import app.fenrarex.model.VideoSortField
import app.fenrarex.model.VideoSortOrder

fun CachedVideoCollection.sortAndFilter(
    studioId: Long,
    sortOrder: Pair<VideoSortOrder, Boolean>
): VideoCollectionEntity {

    val category = category.toRecord()
    // Sorting runs before the studio filter and take(5), so the result is this studio's first five
    // videos in sorted order. If videoSortOrder is empty, the cached order is kept.
    val videos = videos.map { it.toModel() }
        .let { videoList ->
            sortOrder.first.videoSortOrder.firstOrNull()?.let { videoSortOrder ->
                if (videoSortOrder.second) {
                    // A true flag compares o1 before o2, giving ascending order; compareValues
                    // ranks a null before any non-null value.
                    videoList.sortedWith { o1, o2 ->
                        compareValues(
                            when (videoSortOrder.first) {
                                VideoSortField.CREATED -> o1.created
                                VideoSortField.MODIFIED -> o1.lastModified
                                // popularity is ordered by creation date
                                VideoSortField.POPULARITY -> o1.created
                            },
                            when (videoSortOrder.first) {
                                VideoSortField.CREATED -> o2.created
                                VideoSortField.MODIFIED -> o2.lastModified
                                VideoSortField.POPULARITY -> o2.created
                            }
                        )
                    }
                } else {
                    // Otherwise the arguments are swapped, giving descending order with the same
                    // field choice.
                    videoList.sortedWith { o1, o2 ->
                        compareValues(
                            when (videoSortOrder.first) {
                                VideoSortField.CREATED -> o2.created
                                VideoSortField.MODIFIED -> o2.lastModified
                                VideoSortField.POPULARITY -> o2.created
                            },
                            when (videoSortOrder.first) {
                                VideoSortField.CREATED -> o1.created
                                VideoSortField.MODIFIED -> o1.lastModified
                                VideoSortField.POPULARITY -> o1.created
                            }
                        )
                    }
                }
            } ?: videoList
        }
        .filter { it.studioId == studioId }
        .take(5)
    return VideoCollectionEntity(category, videos)
}
