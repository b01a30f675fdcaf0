/*
 * Either a room identified by its name, or the single NoRoom value.
 */
package app.model3

sealed class RoomType {
    data class Room(val name: String) : RoomType()
    object NoRoom : RoomType()
}
