/*
 * Turns the player's state changes for one video into play events, sends each one through
 * sendVideoEvent, and emits the results. A playing state yields PLAY, and a non-playing state
 * right after a playing one yields STOP; other states yield nothing. Each PLAY is followed by
 * periodic STILL_WATCHING events until the next event replaces them. An atomic counter tracks PLAY
 * minus STOP and is handed to TrackVideoErrorHandler when the stream fails.
 */
package app.video.interactor

import app.autocomplete.ApiResult
import app.autocomplete.DispatcherProvider
import app.player.GetCurrentVideoPositionMillis
import app.player.GetPlaybackState
import app.fenrarex.model.VideoPlayEventEntity
import app.fenrarex.model.VideoPlayEventEntity.PlayEventType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.model3.FlowUseCase

class TrackVideoEvents(
    private val getCurrentVideoPositionMillis: GetCurrentVideoPositionMillis,
    private val getPlaybackState: GetPlaybackState,
    private val getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    internal val sendVideoEvent: SendVideoEvent,
    internal val dispatcherProvider: DispatcherProvider,
    private val getCurrentDateTime: CurrentUtcTime,
    private val stillWatchingIntervalMs: Long = TimeUnit.MINUTES.toMillis(1),
) : FlowUseCase<String, ApiResult<VideoPlayEventEntity>> {

    companion object

    /**
     * Time and position are read when this is called, and the position is truncated to whole
     * seconds.
     */
    internal fun createEvent(videoId: String, eventType: PlayEventType): VideoPlayEventEntity {
        return VideoPlayEventEntity(
            date = getCurrentDateTime(),
            videoId = videoId,
            videoPositionInSeconds = currentPositionSeconds(),
            playEventType = eventType,
        )
    }

    /**
     * Ticks wait on the io dispatcher, but events are built on the main thread dispatcher. The
     * first event comes one full interval after collection starts, which is 60000 ms by default.
     */
    private fun createStillWatchingEvents(videoId: String): Flow<VideoPlayEventEntity> {
        // Ticks once per interval for as long as the collector is active
        val ticksFlow = flow {
            // The loop ends only when the collector is cancelled, for example by flatMapLatest.
            while (currentCoroutineContext().isActive) {
                delay(stillWatchingIntervalMs)
                emit(Unit)
            }
        }
            .flowOn(dispatcherProvider.ioDispatcher)

        return ticksFlow
            .map { createEvent(videoId, PlayEventType.STILL_WATCHING) }
            .flowOn(dispatcherProvider.mainThreadDispatcher)
    }

    /**
     * A null id throws IllegalStateException at once, before collection. Every collection of the
     * returned flow shares one counter.
     */
    override operator fun invoke(params: String?): Flow<ApiResult<VideoPlayEventEntity>> {
        checkNotNull(params) { "No video id provided" }
        // Incremented on each PLAY event and decremented on each STOP event
        val trialLevel = AtomicInteger()
        return flow {
            // This is read once per collection, so a first non-playing event after an
            // already-playing player still emits STOP.
            var previousPlayState = getPlaybackState()
            getVideoPlayerStateFlow()
                .collect { event ->
                    when {
                        // Two playing states in a row emit two PLAY events and raise the counter
                        // to 2.
                        event.isPlaying() -> {
                            trialLevel.incrementAndGet()
                            emit(createEvent(params, PlayEventType.PLAY))
                        }
                        // For example, playing then paused gives STOP, but paused then stopped
                        // gives nothing.
                        previousPlayState.isPlaying() -> {
                            // only a transition from playing to not playing issues a STOP event
                            trialLevel.decrementAndGet()
                            emit(createEvent(params, PlayEventType.STOP))
                        }
                    }
                    previousPlayState = event
                }
        }
            .flatMapLatest { event ->
                if (event.playEventType == PlayEventType.PLAY) {
                    // while playing, follow the PLAY event with periodic still-watching events
                    flow {
                        emit(event)
                        // This never completes by itself; the next upstream event cancels it.
                        emitAll(createStillWatchingEvents(params))
                    }
                } else {
                    // A STOP arriving here also cancels the previous PLAY's still-watching ticks.
                    flowOf(event)
                }
            }
            .flowOn(dispatcherProvider.mainThreadDispatcher)
            .map(sendVideoEvent::invoke)
            .flowOn(dispatcherProvider.defaultDispatcher)
            .catch(TrackVideoErrorHandler(trialLevel, this, params))
    }

    /**
     * 59999 ms becomes 59 s.
     */
    private fun currentPositionSeconds(): Int =
        TimeUnit.MILLISECONDS.toSeconds(getCurrentVideoPositionMillis()).toInt()
}
