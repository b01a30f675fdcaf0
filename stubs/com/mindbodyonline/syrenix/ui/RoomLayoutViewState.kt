// Stand-in for Mindbody's SyreNix (pick-a-spot) UI view state (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui

import app.model.RoomLayoutId
import com.mindbodyonline.syrenix.ui.cell.CellViewState

data class RoomLayoutViewState(
    val id: RoomLayoutId,
    val elements: List<Any>,
    val groups: List<GroupItem>,
    val rowCount: Int,
    val columnCount: Int,
    val name: String?,
    val description: String?,
    val selectedGroup: GroupItem?,
    val selectedSpot: CellViewState?,
    val showSpotName: Boolean,
)
