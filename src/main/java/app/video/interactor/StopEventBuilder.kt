/*
 * Builds a STOP play event for one fixed video id by delegating to the tracking use case; the
 * coroutine scope argument is ignored.
 */
package app.video.interactor

import app.fenrarex.model.VideoPlayEventEntity
import app.fenrarex.model.VideoPlayEventEntity.PlayEventType
import kotlinx.coroutines.CoroutineScope

internal class StopEventBuilder(
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String,
) : suspend (CoroutineScope) -> VideoPlayEventEntity {

    override suspend fun invoke(scope: CoroutineScope): VideoPlayEventEntity =
        trackVideoEvents.createEvent(videoId, PlayEventType.STOP)
}
