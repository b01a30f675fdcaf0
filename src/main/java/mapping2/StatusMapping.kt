/*
 * Maps a review filter to an enrollment state; subtypes not matched explicitly fall through to
 * Enrolled.
 */
package mapping2

import app.home.EnrollmentState
import app.model3.ReviewFilter

fun ReviewFilter.toStatus() =
    when (this) {
        is ReviewFilter.Unfiltered -> EnrollmentState.NotEnrolled
        is ReviewFilter.Filtered -> EnrollmentState.Unknown
        else -> EnrollmentState.Enrolled
    }
