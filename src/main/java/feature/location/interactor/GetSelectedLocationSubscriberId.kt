/*
 * Turns the selected gym's site id into a RecordId, offered as a stream, a suspending call or
 * success and error callbacks.
 */
package feature.location.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.model3.FlowUseCase
import app.model3.RecordId
import app.model3.RecordId.Companion.fromLong

class GetSelectedLocationSubscriberId(
    private val getSelectedLocation: GetSelectedGymInfo
) : FlowUseCase<Unit, RecordId> {

    override operator fun invoke(param: Unit?): Flow<RecordId> {
        // Each gym info emitted by GetSelectedGymInfo becomes a new id, so the stream follows
        // selection changes.
        return getSelectedLocation().map { it.siteId.fromLong() }
    }

    suspend fun asSuspending(): RecordId {
        return getSelectedLocation.getSelectedGymInfo().siteId.fromLong()
    }

    suspend fun getSubscriberId(): RecordId = asSuspending()

    // Callback-based access for callers that cannot use coroutines
    fun forJava(onSuccess: (Long) -> Unit, onError: (Exception) -> Unit) {
        // A fresh scope on Dispatchers.Default is built for each call, so both callbacks run on a
        // Default thread rather than the caller's.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            try {
                val id = asSuspending().toLong()
                onSuccess(id)
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }
}
