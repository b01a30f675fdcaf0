/*
 * Declares a mutable tick count alongside a Flow that emits Long tick values.
 */
package app.ticker

import kotlinx.coroutines.flow.Flow

interface TickSource {
    var ticks: Long
    fun observeTicks(): Flow<Long>
}
