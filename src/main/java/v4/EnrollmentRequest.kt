package v4

/** Request to enroll the selected user into the enrollment (class schedule) with the given id. */
data class EnrollmentRequest(val scheduleId: String)
