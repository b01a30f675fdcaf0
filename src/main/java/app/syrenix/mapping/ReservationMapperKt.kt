/*
 * Converts an API reservation into a SpotReservation, wrapping raw ids in typed id classes and
 * copying the spot's group and icon.
 */
package app.syrenix.mapping

import app.model.ClientId
import app.model.ReservationId
import app.model.SpotId
import app.model.SpotReservation
import app.model.VisitId
import com.mindbodyonline.syrenix.api.model.Reservation
import java.time.Instant

internal fun Reservation.toReservation(): SpotReservation {
    return SpotReservation(
        id = ReservationId(this.id),
        spotId = SpotId(this.spot.number.toString()),
        clientId = ClientId(this.clientId),
        visitId = this.visitId?.let { VisitId(it) },
        status = when {
            // Any reservation that is not confirmed is treated as RESERVED.
            isConfirmed -> SpotReservation.ReservationStatus.CONFIRMED
            else -> SpotReservation.ReservationStatus.RESERVED
        },
        groupName = spot.group,
        iconUrl = spot.icon,
        expirationTime = this.expirationTime?.let { Instant.parse(it) },
    )
}
