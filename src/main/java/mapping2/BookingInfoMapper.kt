/*
 * Maps a possibly null spot reservation to UI state: Reserved with its spot, group and icon, or
 * NoReservation when null.
 */
package mapping2

import app.home.SpotReservationState
import app.model.SpotReservation

fun SpotReservation?.toBookingInfo() =
    this?.let {
        // Any status other than CONFIRMED still yields Reserved, just with isConfirmed false.
        SpotReservationState.Reserved(
            spotNumber = spotId.value,
            groupName = groupName,
            iconUrl = iconUrl,
            isConfirmed = status == SpotReservation.ReservationStatus.CONFIRMED
        )
    } ?: SpotReservationState.NoReservation
