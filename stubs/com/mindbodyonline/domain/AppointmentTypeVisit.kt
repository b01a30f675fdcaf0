// Stand-in for Mindbody's appointment visit model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import com.weldaza.fma.core.data.remote.model.AppointmentStatus
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.util.Calendar

/**
 * A booked appointment as returned by "rest/appointment/{visitId}". The start and end are ISO local date-times;
 * the cancellation state comes from the appointment statuses.
 */
@Suppress("PropertyName")
class AppointmentTypeVisit {
    var SiteID: Int = 0
    var SiteLocationID: Int = 0
    var LocationName: String? = null
    var AppointmentTypeID: Int? = null
    var Name: String? = null
    var ProgramType: String? = null
    var AppointmentTypeDescription: String? = null
    var Staff: com.mindbodyonline.domain.Staff = com.mindbodyonline.domain.Staff()
    var VisitDataId: Long = 0
    var SiteVisitID: Long = 0
    var Statuses: List<AppointmentStatus> = emptyList()
    var Notes: String? = null
    var StartDateTime: String? = null
    var EndDateTime: String? = null

    val startCal: Calendar get() = toCalendar(StartDateTime)
    val endCal: Calendar get() = toCalendar(EndDateTime)

    fun isEarlyCancellable(): Boolean = Statuses.any {
        it.status == AppointmentStatus.EARLY_CANCELLABLE_STATUS || it.statusCodeId == AppointmentStatus.EARLY_CANCELLABLE
    }

    fun isLateCancellable(): Boolean = Statuses.any {
        it.status == AppointmentStatus.LATE_CANCELLABLE_STATUS || it.statusCodeId == AppointmentStatus.LATE_CANCELLABLE
    }

    fun isCancelled(): Boolean = Statuses.any { it.statusCodeId == AppointmentStatus.CANCELLED }

    // An unparsable or missing date-time gives the current time.
    private fun toCalendar(dateTime: String?): Calendar = Calendar.getInstance().apply {
        val parsed = try {
            dateTime?.let { LocalDateTime.parse(it.trim()) }
        } catch (e: DateTimeParseException) {
            null
        }
        if (parsed != null) {
            timeInMillis = parsed.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
    }
}
