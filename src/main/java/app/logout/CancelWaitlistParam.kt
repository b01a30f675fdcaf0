package app.logout

/** Which waitlist entry to leave, and at which site. */
class CancelWaitlistParam(
    waitlistEntryId: Long,
    appointmentType: String,
) {
    val waitlistId: Long = waitlistEntryId
    val siteId: String = appointmentType
}
