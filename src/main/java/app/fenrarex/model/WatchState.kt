/*
 * Tracks the viewing state of each video by videoId, and only InProgress carries a progress value,
 * stored as a Long.
 */
package app.fenrarex.model

sealed class WatchState(open val videoId: String) {
    data class InProgress(override val videoId: String, val progress: Long) : WatchState(videoId)
    data class Unwatched(override val videoId: String) : WatchState(videoId)
    data class Completed(override val videoId: String) : WatchState(videoId)
}
