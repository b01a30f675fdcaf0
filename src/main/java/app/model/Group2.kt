/*
 * A named group of spots; it has availability when any spot is unreserved, and none when spots is
 * empty.
 */
package app.model

data class Group(val id: GroupId, val name: String, val spots: List<Spot2>){
    fun hasAvailableSpots(): Boolean =
        spots.any { !it.isReserved }
}
