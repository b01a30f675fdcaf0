/*
 * Immutable Serializable value holding one video's identifiers, playback URL, aspect ratio,
 * duration, title and instructor.
 */
package com.weldaza.fma.feature.video.presentation

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoPlayerView(
    val videoId: String,
    val thumbnailUrl: String,
    val videoPlaybackUrl: String,
    val aspectRatio: Float,
    val durationSeconds: Long,
    val videoTitle: String,
    val instructor: String
) : Serializable
