package app.model3

// Whether and how the client can book a class, or how it is already booked.
sealed class BookingState {
    data class PossibleCrossRegionalBookable(val remainingSpaces: Int) : BookingState()
    data class Bookable(val remainingSpaces: Int) : BookingState()
    data class BookablePaymentRequired(val remainingSpaces: Int) : BookingState()
    data class NotBookable(val remainingSpaces: Int) : BookingState()
    object Unavailable : BookingState()
    object NoAvailability : BookingState()
    object NotApplicable : BookingState()
    data class Booked(val visitId: Long, val checkedIn: Boolean) : BookingState()
    data class Waitlisted(val waitlistEntryId: Long) : BookingState()
}
