/*
 * Represents one spot in the grid, whose state is held entirely in a sealed availability value;
 * the boolean flags and the reservation are read from it on each access.
 */
package app.model

data class Spot2(
    val id: SpotId,
    val number: Int,
    val alias: String?,
    val availability: Availability,
    val coordinate: Coordinate,
    val icon: RoomElementIcon?
) {
    /**
     * Only the Reserved state carries a reservation; every other state yields null.
     */
    val reservation: SpotReservation?
        get() = (availability as? Availability.Unavailable.Reserved)?.reservation

    val isAvailable: Boolean
        get() = availability == Availability.Available

    val isDisabled: Boolean
        get() = availability == Availability.Unavailable.Disabled

    val isReserved: Boolean
        get() = availability is Availability.Unavailable.Reserved

    fun isReservedBy(clientId: ClientId?) = reservation?.clientId == clientId

    sealed class Availability {
        object Available : Availability()

        /**
         * Blocked makes all three flags false, unlike Disabled, which sets isDisabled.
         */
        sealed class Unavailable : Availability() {
            class Reserved(
                val reservation: SpotReservation
            ) : Unavailable()
            object Disabled : Unavailable()
            object Blocked : Unavailable()
        }
    }

    override fun toString(): String = "Spot(" +
        "id=${id}, " +
        "number=${number}, " +
        "alias=${alias}, " +
        "availability=${availability}, " +
        "coordinate=${coordinate}, " +
        "icon=${icon}" +
    ")"
}
