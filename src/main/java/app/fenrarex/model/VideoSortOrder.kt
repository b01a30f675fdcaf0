/*
 * Wraps an ordered list of sort-field and boolean pairs; Title is the only variant.
 */
package app.fenrarex.model

sealed class VideoSortOrder(open val videoSortOrder: List<Pair<VideoSortField, Boolean>>) {
    data class Title(
        override val videoSortOrder: List<Pair<VideoSortField, Boolean>>
    ) : VideoSortOrder(videoSortOrder)
}
