/*
 * Looks up the cancellation state of a class's booked visit by passing the visit id to the view
 * model. The class must be in the Booked state, or the cast throws a ClassCastException.
 */
package feature.book.viewmodel

import app.model3.BookingState
import app.model3.ClassEntity
import app.params.GetVisitCancellationPolicyParam
import app.visit.CancellationState

/**
 * Fetches the cancellation state of the booked visit of a class.
 */
class SecondaryActionCancellationResult(
    private val viewModel: ClassDetailViewModel,
    private val classEntity: ClassEntity
) : suspend () -> CancellationState {

    override suspend fun invoke(): CancellationState {
        val visitId = (classEntity.bookabilityState as BookingState.Booked).visitId
        return viewModel.getVisitCancellationState(GetVisitCancellationPolicyParam(visitId = visitId))
    }
}
