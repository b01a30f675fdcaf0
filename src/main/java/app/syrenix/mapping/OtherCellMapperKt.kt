/*
 * Turns each OTHER grid cell into a RoomElement at its coordinate, attaching the icon whose id
 * equals the cell's iconId.
 */
package app.syrenix.mapping

import com.mindbodyonline.syrenix.api.model.CellType
import app.model.RoomElement
import app.model.RoomElementIcon
import com.mindbodyonline.syrenix.api.model.RoomLayoutGridCell

internal fun List<RoomLayoutGridCell>.buildOtherCells(
    icons: List<RoomElementIcon>
): List<RoomElement> {
    return filter { it.cellContent == CellType.OTHER }.map { cell ->
        cell.toOtherCell(icons.find { icon -> icon.id == cell.iconId })
    }
}

fun RoomLayoutGridCell.toOtherCell(icon: RoomElementIcon?): RoomElement {
    return RoomElement(
        coordinate = this.toCoordinate(),
        icon = icon,
    )
}
