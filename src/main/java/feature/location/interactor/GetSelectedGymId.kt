/*
 * Reads the selected gym id from a tick source, either as its current value or as a stream of
 * updates.
 */
package feature.location.interactor

import app.ticker.TickSource
import kotlinx.coroutines.flow.Flow
import app.model3.FlowUseCase

class GetSelectedGymId(private val gymIdStorage: TickSource) : FlowUseCase<Unit, Long> {
    fun getSelectedGymId(): Long {
        return gymIdStorage.ticks
    }

    override operator fun invoke(param: Unit?): Flow<Long> {
        return gymIdStorage.observeTicks()
    }
}
