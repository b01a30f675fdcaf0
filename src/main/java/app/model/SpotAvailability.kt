/*
 * Either available, with a count of remaining spots, or unavailable.
 */
package app.model

sealed class SpotAvailability {
    data class True(val remainingSpots: Int): SpotAvailability()
    object False: SpotAvailability()
}
