package errors

/** Errors of the pick-a-spot (SyreNix) room layouts. */
sealed class SyreNixError(message: String) : Exception(message) {
    /** The chosen spot group is not part of the room layout. */
    object GroupNotFound : SyreNixError("Group not found in room layout")
}
