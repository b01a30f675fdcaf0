package app.logout

/** Which appointment to cancel, and at which site. */
class CancelAppointmentParam(
    appointmentId: Long,
    appointmentType: String,
) {
    val appointmentId: Long = appointmentId
    val siteId: String = appointmentType
}
