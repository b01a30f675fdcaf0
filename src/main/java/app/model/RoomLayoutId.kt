package app.model

/**
 * Identifier for a room layout
 */
@JvmInline
value class RoomLayoutId(val value: String) {
    override fun toString(): String = "RoomLayoutId(value=${value})"
}
