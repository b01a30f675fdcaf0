/*
 * Counts a validation state as finished when pending or validated, else false.
 */
package app.profile.merge

import app.formfields.ValidationState

internal object FinishedPredicate : (ValidationState<*>) -> Boolean {

    override fun invoke(state: ValidationState<*>): Boolean =
        state is ValidationState.PendingState || state is ValidationState.ValidatedState
}
