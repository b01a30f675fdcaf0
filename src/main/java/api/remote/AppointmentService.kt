package api.remote

/** Appointment calls of the studio's API. */
interface AppointmentService {
    suspend fun checkAppointment(appointmentId: Long, userId: String, siteId: String): Boolean
}
