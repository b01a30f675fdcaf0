// Stand-in for Mindbody's SyreNix (pick-a-spot) API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.model

data class RoomLayoutGridCell(
    val x: Int,
    val y: Int,
    val cellContent: CellType,
    val iconId: String?,
    val spot: Spot?,
) {
    fun c(): String? = iconId
}
