/*
 * Declares one suspending call that creates an appointment from String ids, a start and end Date
 * and notes, and yields an AppointmentState.
 */
package app.remote

import java.util.Date
import app.model3.AppointmentState

interface AppointmentBooker {
    suspend fun createAppointment(
        sessionTypeId: String,
        staffId: String,
        startTime: Date,
        endTime: Date,
        notes: String,
        userId: String,
        locationId: String,
        siteId: String
    ): AppointmentState
}
