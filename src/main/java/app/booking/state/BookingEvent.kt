package app.booking.state

import app.model.SpotId

/** One-off outcomes of booking requests on the class detail screen. */
sealed class BookingEvent {
    object BookingFailed : BookingEvent()

    object RequestFailed : BookingEvent()

    data class CancellationNotAllowed(val locationName: String) : BookingEvent()

    sealed class SpotSelection : BookingEvent() {
        /** Continue the booking once a spot of the room layout was chosen. */
        data class SyreNix(val reservationId: String?, val spotId: SpotId?) : SpotSelection()
    }
}
