/*
 * Cancels a visit by routing it on its program type to one of three injected cancel operations,
 * each fed a different mapped form of the visit and returning a Flow of the Boolean result.
 */
package profile.interactor

import app.mapper.toCustomerInfo
import app.mapper.toOrderSummary
import app.mapper.toTransactionInfo
import app.model3.FlowUseCase
import app.model3.VisitEntity
import app.util4.isReady
import com.mindbodyonline.domain.ProgramType
import kotlinx.coroutines.flow.Flow

class CancelVisitUseCase(
        private val cancelClass: CancelClass,
        private val cancelWaitlist: CancelWaitlist,
        private val cancelAppointment: CancelAppointment) : FlowUseCase<VisitEntity, Boolean> {
    private fun cancelClassVisit(visit: VisitEntity): Flow<Boolean> {
        // Class and enrollment visits split on isReady(): true sends transaction info to
        // cancelWaitlist, false sends customer info to cancelClass.
        return if (visit.isReady()) {
            val transactionInfo = visit.toTransactionInfo()
            cancelWaitlist(transactionInfo)
        } else {
            val customerInfo = visit.toCustomerInfo()
            cancelClass(customerInfo)
        }
    }

    private fun cancelAppointmentVisit(visit: VisitEntity): Flow<Boolean> {
        return cancelAppointment(visit.toOrderSummary())
    }

    override operator fun invoke(input: VisitEntity?): Flow<Boolean> {
        // A null visit is rejected with IllegalArgumentException rather than producing a Flow.
        if (input == null) {
            throw IllegalArgumentException()
        }
        return when (input.programType) {
            ProgramType.APPOINTMENT -> cancelAppointmentVisit(input)
            ProgramType.ENROLLMENT, ProgramType.CLASS -> cancelClassVisit(input)
            else -> TODO()
        }
    }
}
