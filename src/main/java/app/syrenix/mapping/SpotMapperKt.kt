/*
 * Builds a layout's spots grouped by spot group: SPOT cells are bucketed by group name, each
 * becomes a Spot2 with its matching reservation and icon, and keys become GroupId.
 */
package app.syrenix.mapping

import com.mindbodyonline.syrenix.api.model.CellType
import app.model.Coordinate
import app.model.GroupId
import app.model.RoomElementIcon
import app.model.Spot2
import app.model.SpotId
import com.mindbodyonline.syrenix.api.model.Reservation
import com.mindbodyonline.syrenix.api.model.RoomLayoutGridCell
import com.mindbodyonline.syrenix.api.model.Spot

internal fun List<RoomLayoutGridCell>.groupCellsBySpot(
    icons: List<RoomElementIcon>,
    reservations: List<Reservation>,
): Map<GroupId, List<Spot2>> {
    return this.filter { it.cellContent == CellType.SPOT }
        .groupBy { it.spot?.group ?: defaultGroupName.value }
        .mapValues {
            it.value.map { cell ->
                val spot = cell.spot
                when {
                    spot != null -> {
                        spot.toSpotCell(
                            cell.toCoordinate(),
                            reservations.find { reservation -> reservation.spot.number == spot.number },
                            icons.find { icon -> icon.id == cell.iconId }
                        )
                    }

                    else -> {
                        // A SPOT cell without spot data throws IllegalStateException and aborts
                        // the whole mapping.
                        error("cellContent was :${cell.cellContent} but no spot provided")
                    }
                }
            }
        }
        .mapKeys {
            GroupId(it.key)
        }
}

fun Spot.toSpotCell(
    coordinate: Coordinate,
    reservation: Reservation?,
    icon: RoomElementIcon?,
): Spot2 {
    return Spot2(
        id = SpotId(this.number.toString()),
        number = this.number,
        alias = this.text,
        availability = this.toCellStatus(reservation),
        coordinate = coordinate,
        icon = icon
    )
}

fun Spot.toCellStatus(reservation: Reservation?): Spot2.Availability {
    return when {
        // A reservation takes priority over isAvailable, so a reserved spot is Reserved even when
        // its flag is true; without one, true gives Available and false gives Blocked.
        reservation != null -> {
            Spot2.Availability.Unavailable.Reserved(
                reservation = reservation.toReservation(),
            )
        }

        this.isAvailable -> {
            Spot2.Availability.Available
        }

        else -> {
            Spot2.Availability.Unavailable.Blocked
        }
    }
}
