package app.formfields

import app.model.entity.BookingTimeframe
import app.model3.VisitEntity

sealed class DirectionState(val direction: BookingTimeframe) {
    data class Empty(val emptyDirection: BookingTimeframe) : DirectionState(emptyDirection)
    data class Available(
        val entity: VisitEntity,
        var primaryActionLoading: Boolean = false,
        var secondaryActionLoading: Boolean = false,
        val availableDirection: BookingTimeframe
    ) : DirectionState(availableDirection)
}
