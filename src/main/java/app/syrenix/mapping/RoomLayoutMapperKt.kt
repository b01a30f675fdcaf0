/*
 * Converts an API room layout, its reservations and its icon DTOs into the app's RoomLayout2
 * model. The icon DTOs are converted once, and the result is shared by the spot grouping, the
 * other-cell builder and the staff-icon lookup. A null cell list is treated as empty for grouping
 * and yields no other cells and no staff cell.
 */
package app.syrenix.mapping

import app.model.Coordinate
import app.model.Group
import app.model.GroupId
import app.model.RoomElementIcon
import app.model.RoomLayout2
import app.model.RoomLayoutId
import com.mindbodyonline.syrenix.api.model.Icon
import com.mindbodyonline.syrenix.api.model.Reservation
import com.mindbodyonline.syrenix.api.model.RoomLayout
import com.mindbodyonline.syrenix.api.model.RoomLayoutGridCell
import com.mindbodyonline.syrenix.api.model.RoomLayoutGroup

/**
 * Key of the single fallback group used when the layout defines no groups.
 */
internal val defaultGroupName = GroupId("Default")

fun RoomLayout.toRoomLayout(
    reservations: List<Reservation>,
    iconDtos: List<Icon>,
): RoomLayout2 {
    val icons = iconDtos.toIcons()
    val id = RoomLayoutId(this.id)
    val rowCount = grid.rowCount
    val columnCount = grid.columnCount
    val roomGroups = groups
    val gridCells = grid.cells
    // group cells by area (spots only) and enrich with reservation
    val groupedCells = toSections(
        roomGroups,
        gridCells.orEmpty(),
        icons,
        reservations
    )

    // build all other cells
    val otherCells = gridCells?.buildOtherCells(icons).orEmpty()

    // build instructor cell if present
    val instructorCell = gridCells?.findInstructorCell(icons.findStaffIcon())

    return RoomLayout2(
        id = id,
        columnCount = columnCount,
        rowCount = rowCount,
        groups = groupedCells,
        roomElements = otherCells,
        staff = instructorCell,
        name = this.name,
        description = this.description,
    )
}

/**
 * Grid x becomes the column and y the row, so a cell at x=3, y=1 maps to row 1, column 3.
 */
internal fun RoomLayoutGridCell.toCoordinate(): Coordinate {
    return Coordinate(
        row = this.y,
        column = this.x
    )
}

internal fun toSections(
    groups: List<RoomLayoutGroup>?,
    cells: List<RoomLayoutGridCell>,
    icons: List<RoomElementIcon>,
    reservations: List<Reservation>,
): List<Group> {
    val cellsBySpot = cells.groupCellsBySpot(icons, reservations)
    // A null or empty group list falls back to one group keyed by defaultGroupName with an empty
    // display name.
    val groupsToUse = if (groups.isNullOrEmpty()) {
        listOf(defaultGroupName to "")
    } else {
        // Groups with a null name are skipped.
        groups.mapNotNull { group ->
            val name = group.name ?: return@mapNotNull null
            GroupId(group.id) to name
        }
    }
    // Groups with no entry in cellsBySpot are dropped, so the result keeps the order of
    // groupsToUse but may be shorter.
    return groupsToUse.mapNotNull { (id, groupName) ->
        val cells = cellsBySpot[id] ?: return@mapNotNull null
        Group(
            id = id,
            name = groupName,
            spots = cells
        )
    }
}
