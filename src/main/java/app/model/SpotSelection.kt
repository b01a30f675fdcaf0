/*
 * Either names one spot by id or leaves the choice open.
 */
package app.model

sealed class SpotSelection {
    class SpecificSpot(val spotId: SpotId) : SpotSelection()
    object AnySpot : SpotSelection()
}
