/*
 * Maps a next-visit state to whether it can be cancelled: every cancellation state except
 * NOT_CANCELLABLE gives true.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.home.CancellationState
import app.home.NextVisitState

class CancellableMapper : Function<Any?, Boolean> {
    override fun apply(input: Any?): Boolean {
        return (input as NextVisitState).cancellationState.let {
            return@let it != CancellationState.NOT_CANCELLABLE
        }
    }
}
