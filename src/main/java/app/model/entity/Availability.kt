/*
 * Sealed outcome: either available with a count, or unavailable.
 */
package app.model.entity

sealed class Availability {
    data class Available(val count: Int) : Availability()

    object Unavailable : Availability()
}
