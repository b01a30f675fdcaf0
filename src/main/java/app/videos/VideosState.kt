/*
 * Lists the states a video screen can be in: error, loading, empty, refreshing, paywall with its
 * API error, or success with its videos.
 */
package app.videos

import app.errors.ApiError
import app.fenrarex.model.VideoEntity

sealed class VideosState {
    data class Error(val error: Throwable) : VideosState()
    object Loading : VideosState()
    object Empty : VideosState()
    object Refreshing : VideosState()
    data class Paywall(val error: ApiError) : VideosState()
    data class Success(val videos: List<VideoEntity>) : VideosState()
}
