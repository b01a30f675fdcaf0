package app.model

/**
 * Identifier for a spot in a room layout
 */
@JvmInline
value class SpotId(val value: String) {
    override fun toString(): String = "SpotId(value=${value})"
}
