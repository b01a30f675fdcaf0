/*
 * Maps remote appointment details to an entity, defaulting a missing visit id to 0 and ranking the
 * cancellability checks.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.AppointmentDetails
import app.model3.AppointmentDetailsEntity
import app.model3.UnitParcelable

fun AppointmentDetails.toAppointment(): AppointmentDetailsEntity {
    val visitDataId = visitDataId ?: 0L
    // The checks run in order and the first match wins. If none match, the status falls back to
    // One, the same value as early-cancellable.
    val cancellationStatus = when {
        isEarlyCancellable() -> UnitParcelable.One
        isLateCancellable() -> UnitParcelable.Two
        isNotCancellable() -> UnitParcelable.Three
        else -> UnitParcelable.One
    }

    return AppointmentDetailsEntity(
        appointmentTypeId = appointmentTypeId,
        visitDataId = visitDataId,
        cancellabilityStatus = cancellationStatus,
        notes = notes.orEmpty()
    )
}
