/*
 * Exposes the player's combined play-when-ready flag and playback state as a cold flow. Each
 * collection first sends the current state, then registers a listener that maps every change
 * through toPlayerState. The listener is removed when the collector cancels.
 */
package app.video.interactor

import app.mapping.toPlayerState
import app.fenrarex.model.PlaybackState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.model3.FlowUseCase

class GetVideoPlayerStateFlow(private val videoPlayer: ExoPlayer) :
    FlowUseCase<Unit, PlaybackState> {

    override fun invoke(param: Unit?): Flow<PlaybackState> = callbackFlow {
        val initial = toPlayerState(videoPlayer.playWhenReady, videoPlayer.playbackState)
        // Sends the current state at once, so a collector never waits for a change to learn the
        // state.
        trySend(initial)

        val listener = PlayerStateListener(this, videoPlayer)

        videoPlayer.addListener(listener)

        // Suspends until cancellation and then unregisters the listener; callbackFlow requires
        // this wait, and skipping it would leak the listener.
        awaitClose { videoPlayer.removeListener(listener) }
    }

    /**
     * Forwards playback state and play-when-ready changes of the player to the channel.
     */
    private class PlayerStateListener(
        private val channel: ProducerScope<PlaybackState>,
        private val videoPlayer: ExoPlayer
    ) : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            // The callback supplies only the new playback state, so the play-when-ready half is
            // read from the player.
            val state = toPlayerState(videoPlayer.playWhenReady, playbackState)
            channel.trySend(state)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // This callback supplies only the flag, so the playback state is read from the player.
            val state = toPlayerState(playWhenReady, videoPlayer.playbackState)
            channel.trySend(state)
        }
    }
}
