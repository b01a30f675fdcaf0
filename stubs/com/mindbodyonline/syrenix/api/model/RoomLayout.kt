// Stand-in for Mindbody's SyreNix (pick-a-spot) API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.model

data class RoomLayout(
    val id: String,
    val name: String?,
    val description: String?,
    val grid: RoomLayoutGrid,
    val groups: List<RoomLayoutGroup>?,
) {
    fun d(): RoomLayoutGrid = grid
}

data class RoomLayoutGrid(
    val rowCount: Int,
    val columnCount: Int,
    val cells: List<RoomLayoutGridCell>?,
) {
    fun a(): List<RoomLayoutGridCell>? = cells
}
