package app.mapper

import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.Program
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Staff
import com.mindbodyonline.domain.apiModels.RestAppointment

/** Convert [RestAppointment] to the [Appointment] domain type. */
fun RestAppointment.toAppointment(): Appointment {
    val apt = Appointment(
        id = id.toLong(),
        program = Program().also { program ->
            program.id = programId?.toInt()
        },
        appointmentType = SessionType().also { sessionType ->
            sessionType.id = appointmentTypeId?.toInt()
        },
        staff = Staff().also { staff ->
            staff.id = staffId?.toLong()
        },
        clientId = clientId?.let { SubscriberClientId.of(it) },
        startTime = timeRange?.startTime,
        endTime = timeRange?.endTime,
        locationId = Location(locationId?.toInt())
    )

    return apt
}
