// Stand-in for Mindbody's SyreNix (pick-a-spot) API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.model

data class Class(
    val id: String,
    val roomLayout: RoomLayout?,
    val availableSpots: AvailableSpots?,
) {
    fun b(): String = id

    fun f(): RoomLayout? = roomLayout

    fun h(): AvailableSpots? = availableSpots

    data class AvailableSpots(val spots: List<Spot>) {
        fun a(): List<Spot> = spots
    }
}
