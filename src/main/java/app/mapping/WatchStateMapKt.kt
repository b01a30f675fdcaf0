/*
 * Maps a cached video state to a WatchState. The when has no else branch, so it must cover every
 * progress value, and only InProgress carries the progress amount.
 */
package app.mapping

import app.cache2.CachedVideoState
import app.fenrarex.model.WatchState

fun CachedVideoState.toWatchState(): WatchState =
    when (this.videoState) {
        CachedVideoState.ProgressState.UNWATCHED -> WatchState.Unwatched(videoId)
        CachedVideoState.ProgressState.IN_PROGRESS -> WatchState.InProgress(videoId, progress)
        CachedVideoState.ProgressState.COMPLETED -> WatchState.Completed(videoId)
    }
