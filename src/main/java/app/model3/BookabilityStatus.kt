/*
 * Closed set of booking states, where only Waitlisted carries data and keeps its waitlistId
 * private, so callers can read only the position.
 */
package app.model3

sealed class BookabilityStatus {
    object Bookable : BookabilityStatus()
    object Unavailable : BookabilityStatus()
    object Full : BookabilityStatus()
    data class Waitlisted(
        private val waitlistId: Long,
        val waitlistPosition: Int
    ) : BookabilityStatus()
}
