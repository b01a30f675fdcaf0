/*
 * True when a reserved spot is given, and false for null.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.home.SpotReservationState

class NonNullFilter : Function<SpotReservationState.Reserved?, Boolean> {
    override fun apply(input: SpotReservationState.Reserved?): Boolean {
        return input != null
    }
}
