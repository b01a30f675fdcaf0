/*
 * Turns an integer playback state plus the play-when-ready flag into a PlaybackState. It handles
 * codes one to four and throws IllegalStateException for any other code.
 */
package app.mapping

import app.fenrarex.model.PlaybackState

fun toPlayerState(playWhenReady: Boolean, playbackState: Int): PlaybackState =
    when (playbackState) {
        4 -> PlaybackState.EndedState(playWhenReady)
        2 -> PlaybackState.BufferingState(playWhenReady)
        3 -> PlaybackState.ReadyState(playWhenReady)
        1 -> PlaybackState.IdleState(playWhenReady)
        else -> throw IllegalStateException("Unknown state $playbackState")
    }
