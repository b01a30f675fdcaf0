/*
 * True only when the visit's enrollment is Waitlisted, which is the same case in which
 * CountdownMapper reads a waitlist position.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.home.EnrollmentState
import app.home.NextVisitState

class TimedFilter : Function<Any?, Boolean> {
    override fun apply(input: Any?): Boolean {
        return (input as NextVisitState).enrollmentState is EnrollmentState.Waitlisted
    }
}
