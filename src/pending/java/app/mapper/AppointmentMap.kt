package app.mapper

import com.weldaza.fma.core.data.remote.model.AppointmentDetails
import app.model3.AppointmentDetailsEntity
import app.model3.UnitParcelable

fun AppointmentDetails.toAppointment(): AppointmentDetailsEntity {
    val visitDataId = visitDataId ?: 0L
    val cancellationStatus = when {
        isEarlyCancellable -> UnitParcelable.Unspecified
        isLateCancellable -> UnitParcelable.LateCancellable
        isNotCancellable -> UnitParcelable.NotCancellable
        else -> UnitParcelable.Unspecified
    }

    return AppointmentDetailsEntity(
        appointmentTypeId = appointmentTypeId,
        visitDataId = visitDataId,
        cancellationStatus = cancellationStatus,
        notes = notes.orEmpty()
    )
}
