package app.video.interactor

import app.result.ResultState
import app.fenrarex.model.VideoTrackingEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackVideoErrorHandler(
    private val attempts: AtomicInteger,
    private val events: TrackVideoEvents,
    private val eventType: String,
) : suspend (FlowCollector<ResultState<VideoTrackingEvent>>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResultState<VideoTrackingEvent>>, error: Throwable?) {
        if ((error is CancellationException) && attempts.get() > 0) {
            // Send the stop event outside of the cancelled scope
            GlobalScope.launch(NonCancellable + events.dispatcherProvider.launchDispatcher()) {
                val stopEvent = withContext(
                    events.dispatcherProvider.eventDispatcher(),
                    StopEventBuilder(events, eventType),
                )
                events.videoEventSender.invoke(stopEvent)
            }
        }
    }
}
