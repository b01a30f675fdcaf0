package mapping2

import app.home.SpotReservationState
import app.model.SpotReservation

fun SpotReservation?.toBookingInfo() =
    this?.let {
        SpotReservationState.Reserved(
            spotId = spotId,
            group = groupName,
            email = iconUrl,
            isConfirmed = status == SpotReservation.ReservationStatus.CONFIRMED
        )
    } ?: SpotReservationState.NoReservation
