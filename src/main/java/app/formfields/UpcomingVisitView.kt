/*
 * Holds the text values and button actions needed to show one upcoming visit.
 */
package app.formfields

import review.ReviewAction

/**
 * As a data class it compares by value; only spotReservationView may be null, and every value
 * except substituteStaff and the two actions is held as text.
 */
data class UpcomingVisitView(
    val startDate: String,
    val startTime: String,
    val timeZone: String,
    val timeZoneName: String,
    val duration: String,
    val durationDescription: String,
    val waitlistPosition: String,
    val className: String,
    val staffName: String,
    val substituteStaff: Boolean,
    val locationName: String,
    val spotReservationView: SpotReservationView?,
    val primaryActionButtonState: ReviewAction,
    val secondaryActionButton: ReviewAction
)
