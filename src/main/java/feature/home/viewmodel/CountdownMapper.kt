/*
 * Yields the waitlist position when the visit's enrollment is Waitlisted, and null otherwise; for
 * example, waitlisted at position 3 maps to 3.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.home.EnrollmentState
import app.home.NextVisitState

class CountdownMapper : Function<Any?, Int?> {
    override fun apply(input: Any?): Int? {
        return (input as NextVisitState).enrollmentState.takeIf {
            it is EnrollmentState.Waitlisted
        }.let {
            it as? EnrollmentState.Waitlisted
        }?.waitlistPosition
    }
}
