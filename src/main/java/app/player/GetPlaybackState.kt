package app.player

import app.fenrarex.model.PlaybackState
import app.mapping.toPlayerState
import com.google.android.exoplayer2.ExoPlayer

/** Reads the current playback state of the video player. */
class GetPlaybackState(private val videoPlayer: ExoPlayer) {
    operator fun invoke(): PlaybackState = toPlayerState(videoPlayer.playWhenReady, videoPlayer.playbackState)
}
