/*
 * Stores a gym id into a TickSource's ticks, writing -1 when the id is null.
 */
package feature.location.interactor

import app.ticker.TickSource
import app.model3.Transformer2

class SaveGymId internal constructor(
    private val gymIdStorage: TickSource
) : Transformer2<Long?, Unit> {

    fun saveGymId(param: Long?) {
        gymIdStorage.ticks = param ?: -1L
    }

    override fun invoke(param: Long?) = saveGymId(param)
}
