/*
 * Pulls the reservation out of a next-visit state: it is returned when it is Reserved, and null is
 * returned otherwise.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.home.NextVisitState
import app.home.SpotReservationState

class CheckInExtractor : Function<Any?, SpotReservationState.Reserved?> {
    override fun apply(input: Any?): SpotReservationState.Reserved? {
        return (input as NextVisitState).spotReservationState.let {
            return@let it as? SpotReservationState.Reserved
        }
    }
}
