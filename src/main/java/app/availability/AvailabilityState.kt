package app.availability

/** Whether a class can be booked from its details header, with the reason shown when it cannot. */
sealed class AvailabilityState {
    object Available : AvailabilityState()

    /**
     * This is a data class, so two states with the same message compare equal.
     */
    data class Unavailable(val message: String) : AvailabilityState()
}
