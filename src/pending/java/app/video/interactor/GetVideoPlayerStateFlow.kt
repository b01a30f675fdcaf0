package app.video.interactor

import app.mapping.toPlayerState
import app.fenrarex.model.PlaybackState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.l_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.model3.FlowUseCase

class GetVideoPlayerStateFlow(private val videoPlayer: l_2) :
    FlowUseCase<Unit, PlaybackState> {

    override fun invoke(param: Unit?): Flow<PlaybackState> = callbackFlow {
        val initial = toPlayerState(videoPlayer.y(), videoPlayer.playbackState)
        u(initial)

        val listener = PlayerStateListener(this, videoPlayer)

        videoPlayer.J(listener)

        awaitClose { videoPlayer.f(listener) }
    }

    /**
     * Forwards playback state and play-when-ready changes of the player to the channel.
     */
    private class PlayerStateListener(
        private val channel: ProducerScope<PlaybackState>,
        private val videoPlayer: l_2
    ) : Player.d_2 {

        override fun G(playbackState: Int) {
            val state = toPlayerState(videoPlayer.y(), playbackState)
            channel.u(state)
        }

        override fun i0(playWhenReady: Boolean, reason: Int) {
            val state = toPlayerState(playWhenReady, videoPlayer.playbackState)
            channel.u(state)
        }
    }
}
