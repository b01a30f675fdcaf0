/*
 * Maps a UiSelection to a cancellation state: none, primary and secondary choices give early, late
 * and not cancellable, and anything else gives UNKNOWN.
 */
package mapping2

import app.home.CancellationState
import app.model3.UiSelection

fun UiSelection.toCancellable() =
    when (this) {
        is UiSelection.NoneSelected -> CancellationState.EARLY_CANCELLABLE
        is UiSelection.PrimaryChoice -> CancellationState.LATE_CANCELLABLE
        is UiSelection.SecondaryChoice -> CancellationState.NOT_CANCELLABLE
        else -> CancellationState.UNKNOWN
    }
