/*
 * Builds a live class details state from two repository flows. Each emission carries the class,
 * updated with its payment requirement, together with that requirement.
 */
package book.interactor

import app.booking.state.ClassDetailsState
import app.mapper.withPaymentStatus
import app.params.GetClassDetailsStateParam
import app.remote.ClassRepository
import app.model3.FlowUseCase
import app.model3.PaymentRequirement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class GetClassDetailsState(
    private val classRepository: ClassRepository
) : FlowUseCase<GetClassDetailsStateParam?, ClassDetailsState> {
    override fun invoke(param: GetClassDetailsStateParam?): Flow<ClassDetailsState> {
        // The null check runs when invoke is called, not when the flow is collected.
        if (param == null) throw IllegalArgumentException()
        // combine emits only after both flows have emitted once, then again whenever either
        // changes. Errors from the details flow are not caught and end the combined flow.
        return combine(
            classRepository.fetchClassDetails(
                classId = param.classId,
                subscriberId = param.siteId
            ),
            // A failing payment status lookup falls back to UNKNOWN
            classRepository.fetchClassPaymentStatus(param.classId, param.siteId)
                .catch { emit(PaymentRequirement.UNKNOWN) }
        ) { classInfo, paymentRequirement ->
            ClassDetailsState(
                classInfo.withPaymentStatus(paymentRequirement),
                paymentRequirement
            )
        }
    }
}
