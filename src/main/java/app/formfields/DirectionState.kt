/*
 * A booking timeframe is either empty or holds a visit, and both cases expose that timeframe as
 * direction.
 */
package app.formfields

import app.model.entity.BookingTimeframe
import app.model3.VisitEntity

sealed class DirectionState(val direction: BookingTimeframe) {
    data class DirectionEmpty(val emptyDirection: BookingTimeframe) : DirectionState(emptyDirection)
    /**
     * The loading flags are var and are counted by the generated equals, so toggling them changes
     * equality.
     */
    data class DirectionAvailable(
        val entity: VisitEntity,
        var primaryActionLoading: Boolean = false,
        var secondaryActionLoading: Boolean = false,
        val timeframe: BookingTimeframe
    ) : DirectionState(timeframe)
}
