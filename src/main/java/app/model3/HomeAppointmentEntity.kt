package app.model3

// An appointment shown in a home screen module.
data class HomeAppointmentEntity(
    val id: Long,
    val name: String,
    val scheduleTime: ScheduleTime,
    val durationInMinutes: Int,
    val location: HomeLocationEntity,
    val staff: StaffRecord,
)
