/*
 * Holds a past visit's display data as preformatted strings, along with an optional spot
 * reservation, optional visit metrics, and the review button and rating state.
 */
package app.formfields

import fitness.metrics.VisitMetricsEntity
import review.ReviewAction

/**
 * Equality is structural over every field, so two instances differ whenever any formatted text or
 * state differs.
 */
data class PreviousVisitView(
    val startDate: String,
    val startTime: String,
    val timeZone: String,
    val timeZoneName: String,
    val duration: String,
    val durationDescription: String,
    val className: String,
    val staffName: String,
    val locationName: String,
    val spotReservationView: SpotReservationView?,
    val actionButtonState: ReviewAction,
    val ratingState: ReviewEvent2,
    val displayDurationInMinutes: String,
    val metricsDisplayDate: String,
    val metricsDisplayTimeWithZone: String,
    val siteId: Long,
    val visitMetricsEntity: VisitMetricsEntity?
)
