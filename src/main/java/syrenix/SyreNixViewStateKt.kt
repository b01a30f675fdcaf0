/*
 * Converts a room layout model into the seat-map view state. Spots, room elements and staff are
 * placed into a flat row-major cell list, groups become picker items, and the selected spot is
 * looked up in that list. toSyreNixViewState builds that layout first, then derives the client's
 * reserved spot id and the spot controls from it. The client id string is wrapped as ClientId for
 * reservation checks.
 */
package syrenix

import app.model.ClientId
import app.model.Coordinate
import app.model.RoomElement
import app.model.RoomElementIcon
import app.model.RoomLayout2
import app.model.Spot2
import app.model.Staff2
import com.mindbodyonline.syrenix.ui.GroupItem
import syrenix.SyreNixViewState
import com.mindbodyonline.syrenix.ui.RoomLayoutViewState
import com.mindbodyonline.syrenix.ui.TextViewState
import com.mindbodyonline.syrenix.ui.cell.CellViewState
import com.mindbodyonline.syrenix.ui.cell.EmptyCellViewState
import com.mindbodyonline.syrenix.ui.cell.LabelViewState

fun RoomLayout2.toSyreNixViewState(
    clientId: String,
    readOnly: Boolean,
    onSelectGroupClick: () -> Unit,
    onZoomInClick: () -> Unit,
    onZoomOutClick: () -> Unit,
    onPreviousSpotClick: () -> Unit,
    onNextSpotClick: () -> Unit,
    onActionClick: () -> Unit
): SyreNixViewState {
    // The layout is built first because the spot controls read its selected cell.
    val layout = toViewState(clientId)
    val reservedSpotId = findReservation(ClientId(clientId))?.spotId?.value
    return SyreNixViewState(
        layout = layout,
        spotControl = layout.toSpotControlViewState(
            reservedSpotId, readOnly, onPreviousSpotClick, onNextSpotClick, onActionClick
        ),
        onSelectRoomClick = onSelectGroupClick,
        onZoomInClick = onZoomInClick,
        onZoomOutClick = onZoomOutClick
    )
}

fun Spot2.toViewState(
    clientId: String
): CellViewState = CellViewState(
    id = id,
    label = number,
    icon = icon?.toTextViewState(),
    availability = when (isReservedBy(ClientId(clientId))) {
        // A spot this client has reserved is shown as Available rather than with its stored
        // availability.
        true -> Spot2.Availability.Available
        else -> availability
    }
)

fun RoomElement.toLabelViewState(): LabelViewState = LabelViewState(
    icon = icon?.toTextViewState()
)

fun Staff2.toLabelViewState(): LabelViewState = LabelViewState(
    icon = icon?.toTextViewState()
)

fun RoomElementIcon.toTextViewState(): TextViewState = TextViewState(
    id = id,
    assetUrl = assetUrl
)

/**
 * Coordinates are 1-based; row 2, column 3 in a 5-column room gives (1*5)+3-1 = 7.
 */
private fun Coordinate.toIndex(columnCount: Int): Int =
    ((row - 1) * columnCount) + column - 1

fun RoomLayout2.toViewState(clientId: String): RoomLayoutViewState {
    val elements =
        MutableList<Any>(rowCount * columnCount) { EmptyCellViewState }

    // Spots are written first, then room elements, then staff, so a later item replaces an earlier
    // one at the same cell; a coordinate outside the grid throws.
    spots.forEach { spot ->
        val index = spot.coordinate.toIndex(columnCount)
        elements[index] = spot.toViewState(clientId)
    }

    roomElements.forEach { element ->
        val index = element.coordinate.toIndex(columnCount)
        elements[index] = element.toLabelViewState()
    }

    staff?.let { staff ->
        val index = staff.coordinate.toIndex(columnCount)
        elements[index] = staff.toLabelViewState()
    }

    val groups = groups.map { group ->
        GroupItem(id = group.id.value, name = group.name)
    }

    val selectedGroup = selectedGroup?.let { group ->
        GroupItem(id = group.id.value, name = group.name)
    }

    // The selected spot is searched for in the grid, so it yields null if it is absent or was
    // overwritten by another item.
    val selectedCell = elements
        .filterIsInstance<CellViewState>()
        .firstOrNull { it.id == selectedSpot?.id }

    return RoomLayoutViewState(
        id = id,
        elements = elements,
        groups = groups,
        rowCount = rowCount,
        columnCount = columnCount,
        name = name,
        description = description,
        selectedGroup = selectedGroup,
        selectedSpot = selectedCell,
        showSpotName = isSingleIcon
    )
}
