/*
 * Builds an Appointment domain object from a REST appointment. Each referenced id is wrapped in a
 * bare Program, SessionType, Staff or Location holder whose other fields keep their defaults.
 */
package app.mapper

import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.Program
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Staff
import com.mindbodyonline.domain.apiModels.RestAppointment
import org.apache.commons.lang3.time.DateFormatUtils

/** Convert [RestAppointment] to the [Appointment] domain type. */
fun RestAppointment.toAppointment(): Appointment {
    // A null id stays null inside its holder rather than skipping the holder. Start and end times
    // are formatted with the yyyy-MM-dd'T'HH:mm:ss pattern only when the time range and that end
    // are present.
    val apt = Appointment(
        appointmentID = id.toLong(),
        program = Program().also { program ->
            program.id = programId?.toInt()
        },
        sessionType = SessionType().also { sessionType ->
            sessionType.id = appointmentTypeId?.toInt()
        },
        staff = Staff().also { staff ->
            staff.id = staffId?.toLong()
        },
        client = clientId?.let { SubscriberClientId.of(it) },
        startDateTimeString = timeRange?.startTime?.let { DateFormatUtils.ISO_DATETIME_FORMAT.format(it) },
        endDateTimeString = timeRange?.endTime?.let { DateFormatUtils.ISO_DATETIME_FORMAT.format(it) },
        location = Location(locationId?.toInt())
    )

    return apt
}
