/*
 * Books an appointment through the appointment booker. Session type, staff, times, notes and
 * location come from the request. The user id and site id are looked up at call time from the
 * selected user and the selected location.
 */
package renmelix.interactor

import app.booking.request.AppointmentBookingRequest
import app.model3.AppointmentState
import app.remote.AppointmentBooker
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.interactor.UserIdentityInfoFlow

/** Books an appointment for the selected user in the selected gym. */
class AddressRepository(
    private val appointmentBooker: AppointmentBooker,
    private val getSelectedUserIdentityInfo: UserIdentityInfoFlow,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) {
    /**
     * The selected user is the related user if one is chosen, else the primary user. Both lookups
     * run on every call, so a change of user or gym between calls is picked up.
     */
    suspend operator fun invoke(request: AppointmentBookingRequest): AppointmentState =
        appointmentBooker.createAppointment(
            sessionTypeId = request.sessionTypeId,
            staffId = request.staffId,
            startTime = request.startTime,
            endTime = request.endTime,
            notes = request.notes,
            userId = getSelectedUserIdentityInfo()?.id?.value.orEmpty(),
            locationId = request.locationId,
            siteId = getSelectedLocationSubscriberId.asSuspending().value
        )
}
