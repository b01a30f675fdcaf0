/*
 * When the tracked flow ends by cancellation after at least one attempt, this handler sends a stop
 * event. It uses a GlobalScope coroutine marked NonCancellable, so the send outlives the cancelled
 * scope. Normal completion and other errors do nothing.
 */
package app.video.interactor

import app.autocomplete.ApiResult
import app.fenrarex.model.VideoPlayEventEntity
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
) : suspend (FlowCollector<ApiResult<VideoPlayEventEntity>>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<VideoPlayEventEntity>>, error: Throwable?) {
        // A null error fails the type check, and an attempt count of 0 sends nothing.
        if ((error is CancellationException) && attempts.get() > 0) {
            // Send the stop event outside of the cancelled scope
            GlobalScope.launch(NonCancellable + events.dispatcherProvider.defaultDispatcher) {
                // StopEventBuilder is the block here, so the event is built on the main-thread
                // dispatcher and then sent from the default one.
                val stopEvent = withContext(
                    events.dispatcherProvider.mainThreadDispatcher,
                    StopEventBuilder(events, eventType),
                )
                events.sendVideoEvent.invoke(stopEvent)
            }
        }
    }
}
