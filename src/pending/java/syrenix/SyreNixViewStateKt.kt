package syrenix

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
    val layout = toViewState(clientId)
    val reservedSpotId = findReservation(clientId)?.getSpotId()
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
    id = getId(),
    label = getNumber(),
    icon = getIcon()?.toTextViewState(),
    availability = when (isReservedBy(clientId)) {
        true -> Spot2.Availability.Available
        else -> getAvailability()
    }
)

fun RoomElement.toLabelViewState(): LabelViewState = LabelViewState(
    icon = getIcon()?.toTextViewState()
)

fun Staff2.toLabelViewState(): LabelViewState = LabelViewState(
    icon = getIcon()?.toTextViewState()
)

fun RoomElementIcon.toTextViewState(): TextViewState = TextViewState(
    id = getId(),
    assetUrl = getAssetUrl()
)

private fun Coordinate.toIndex(columnCount: Int): Int =
    ((getRow() - 1) * columnCount) + getColumn() - 1

fun RoomLayout2.toViewState(clientId: String): RoomLayoutViewState {
    val elements =
        MutableList<Any>(getRowCount() * getColumnCount()) { EmptyCellViewState }

    getSpots().forEach { spot ->
        val index = spot.getCoordinate().toIndex(getColumnCount())
        elements[index] = spot.toViewState(clientId)
    }

    getRoomElements().forEach { element ->
        val index = element.getCoordinate().toIndex(getColumnCount())
        elements[index] = element.toLabelViewState()
    }

    getStaff()?.let { staff ->
        val index = staff.getCoordinate().toIndex(getColumnCount())
        elements[index] = staff.toLabelViewState()
    }

    val groups = getGroups().map { group ->
        GroupItem(id = group.getId(), name = group.getName())
    }

    val selectedGroup = getSelectedGroup()?.let { group ->
        GroupItem(id = group.getId(), name = group.getName())
    }

    val selectedCell = elements
        .filterIsInstance<CellViewState>()
        .firstOrNull { it.id == getSelectedSpot()?.getId() }

    return RoomLayoutViewState(
        id = getId(),
        elements = elements,
        groups = groups,
        rowCount = getRowCount(),
        columnCount = getColumnCount(),
        name = getName(),
        description = getDescription(),
        selectedGroup = selectedGroup,
        selectedSpot = selectedCell,
        showSpotName = isSingleIcon()
    )
}
