/*
 * Reads the icon URL of a reserved spot, and yields null when the reservation itself is null.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.home.SpotReservationState

class CheckInValueExtractor : Function<Any?, String?> {
    override fun apply(input: Any?): String? {
        return (input as SpotReservationState.Reserved?).let {
            return@let it?.iconUrl
        }
    }
}
