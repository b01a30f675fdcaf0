package app.logout

/** Which class visit to cancel, and at which site. */
class CancelClassParam(
    appointmentType: String,
    classId: Long,
) {
    val siteId: String = appointmentType
    val visitId: Long = classId
}
