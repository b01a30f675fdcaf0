package checkin

/**
 * Tells whether the user is [checkedIn] for the visit [visitId]
 * at the site [siteId].
 */
data class ClassCheckedInView(
    val siteId: String,
    val visitId: Long,
    val checkedIn: Boolean
)
