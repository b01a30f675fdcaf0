/*
 * Converts the player's state stream into a stream of playback positions in milliseconds, choosing
 * a flow per state. While the player is ready and playing, the position is polled repeatedly.
 * Buffering or paused states give one position snapshot, the ended state gives the duration, and
 * any other state gives nothing. flatMapLatest drops the previous inner flow when a new state
 * arrives, so only one position source runs at a time.
 */
package app.video.interactor

import app.fenrarex.model.PlaybackState
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.model3.FlowUseCase
import valmelio.QuantizeDelayIntervalParam

class GetVideoPlayerPositionFlow(
    private val videoPlayer: ExoPlayer,
    private val getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    private val quantizeDelayInterval: IntervalAligner
) : FlowUseCase<Unit, Long> {
    /**
     * Each new state cancels the running inner flow, which is the only thing that ends the endless
     * polling loop below.
     */
    override fun invoke(param: Unit?): Flow<Long> = getVideoPlayerStateFlow().flatMapLatest {
        when (it) {
            is PlaybackState.ReadyState -> when (it.isPlaying()) {
                true -> getActivePositionFlow()
                false -> bufferedPositionFlow()
            }

            is PlaybackState.BufferingState -> bufferedPositionFlow()
            is PlaybackState.EndedState -> durationFlow()
            else -> noPositionFlow()
        }
    }

    // Emits the current position, then keeps polling it after a quantized delay until the channel closes
    private fun getActivePositionFlow(): Flow<Long> = channelFlow {
        // Skips the first read if the collector has already gone away.
        if (isClosedForSend) return@channelFlow
        var position = videoPlayer.currentPosition
        send(position)

        do {
            // The wait is derived from the last sent position and the current duration, so the
            // poll interval can change as playback moves on.
            delay(quantizeDelayInterval(QuantizeDelayIntervalParam(position, videoPlayer.duration)))
            if (isClosedForSend) return@channelFlow
            position = videoPlayer.currentPosition
            send(position)
        } while (true)
    }

    /**
     * Emits the duration once and completes.
     */
    private fun durationFlow(): Flow<Long> = flowOf(videoPlayer.duration)

    private fun noPositionFlow(): Flow<Long> = emptyFlow()

    /**
     * One snapshot only; no further values come until a later state starts playback.
     */
    private fun bufferedPositionFlow(): Flow<Long> = flowOf(videoPlayer.currentPosition)
}
