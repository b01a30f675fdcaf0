/*
 * Counts the user's previous visits without loading them, by building a minimal request and
 * emitting the repository's totalResultCount for each result it emits.
 */
package profile.interactor

import app.logout.GetVisitsParam
import app.model.entity.BookingTimeframe
import app.model3.FlowUseCase
import app.remote.VisitRepository
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetVisitsCount(
    private val getVisitsCountRequestBuilder: VisitsRequestBuilder,
    private val visitsRepository: VisitRepository
) : FlowUseCase<Unit, Int> {
    override fun invoke(param: Unit?) = flow {
        // Only the total is needed, so limit is 1, the include flags for appointments, classes and
        // enrollments are false, and includeTotalCount asks for the count.
        val visitParams = GetVisitsParam(
            limit = 1,
            includeAppointments = false,
            includeClasses = false,
            includeEnrollments = false,
            includeTotalCount = true,
            bookingTimeframe = BookingTimeframe.PREVIOUS
        )
        val request = getVisitsCountRequestBuilder(visitParams)
        if (request == null) {
            // No request could be built, so there are no visits to count.
            emit(0)
            return@flow
        }

        emitAll(visitsRepository.getUserVisits(request).map { it.totalResultCount })
    }
}
