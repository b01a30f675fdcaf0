/*
 * Turns the grid's instructor cell into a Staff2 at its coordinate, with an icon the caller
 * chooses.
 */
package app.syrenix.mapping

import com.mindbodyonline.syrenix.api.model.CellType
import app.model.RoomElementIcon
import app.model.Staff2
import com.mindbodyonline.syrenix.api.model.RoomLayoutGridCell

internal fun RoomLayoutGridCell.toInstructorCell(icon: RoomElementIcon?): Staff2 {
    return Staff2(
        coordinate = toCoordinate(),
        icon = icon,
    )
}

internal fun List<RoomLayoutGridCell>.findInstructorCell(icon: RoomElementIcon?): Staff2? {
    // Only the first INSTRUCTOR cell is used; null when none exists.
    return find { it.cellContent == CellType.INSTRUCTOR }?.toInstructorCell(icon)
}
