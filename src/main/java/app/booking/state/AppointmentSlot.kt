/*
 * Splits appointment slots into booked ones, which also carry the visit and its BelvaRaStatus, and
 * bookable ones, which hold only the schedule item that both expose.
 */
package app.booking.state

import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Visit
import com.mindbodyonline.domain.BelvaRaStatus

sealed interface AppointmentSlot {

    val scheduleItem: ScheduleItem

    data class BookedAppointment(
        override val scheduleItem: ScheduleItem,
        val visit: Visit,
        val belvaRaStatus: BelvaRaStatus
    ) : AppointmentSlot

    data class BookableAppointment(override val scheduleItem: ScheduleItem) : AppointmentSlot
}
