package app.player

import com.google.android.exoplayer2.ExoPlayer

/** Reads the video player's current position in milliseconds. */
class GetCurrentVideoPositionMillis(private val videoPlayer: ExoPlayer) {
    operator fun invoke(): Long = videoPlayer.currentPosition
}
