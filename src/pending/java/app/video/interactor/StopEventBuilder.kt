package app.video.interactor

import app.fenrarex.model.VideoPlayEvent
import app.fenrarex.model.VideoPlayEventEntity.PlayEventType
import kotlinx.coroutines.CoroutineScope

internal class StopEventBuilder(
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String,
) : suspend CoroutineScope.() -> VideoPlayEvent {

    override suspend fun invoke(scope: CoroutineScope): VideoPlayEvent =
        trackVideoEvents.createEvent(videoId, PlayEventType.STOP)
}
