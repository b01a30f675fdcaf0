/*
 * Converts a watch state into a cached video state holding the video id, a progress enum and a
 * progress value.
 */
package app.mapper3

import app.cache2.CachedVideoState
import app.fenrarex.model.WatchState

/**
 * Only InProgress keeps its progress value; Unwatched and Completed store 0L.
 */
fun WatchState.toWatchStatus(): CachedVideoState = when (this) {
    is WatchState.InProgress -> CachedVideoState(videoId, CachedVideoState.ProgressState.IN_PROGRESS, progress)
    is WatchState.Unwatched -> CachedVideoState(videoId, CachedVideoState.ProgressState.UNWATCHED, 0L)
    is WatchState.Completed -> CachedVideoState(videoId, CachedVideoState.ProgressState.COMPLETED, 0L)
}
