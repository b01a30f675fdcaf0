package profile.interactor

import app.mapper.AnalyticsMapper
import app.model3.FlowUseCase
import app.model3.VisitEntity
import app.util4.isReady
import com.mindbodyonline.domain.ProgramType
import kotlinx.coroutines.flow.Flow

internal class CancelVisitUseCase(
        private val cancelClass: CancelClass,
        private val cancelWaitlist: CancelWaitlist,
        private val cancelAppointment: CancelAppointment) : FlowUseCase<VisitEntity, Boolean> {
    private fun cancelClassVisit(visit: VisitEntity): Flow<Boolean> {
        return if (visit.isReady) {
            val transactionInfo = AnalyticsMapper.toTransactionInfo(visit)
            cancelWaitlist(transactionInfo)
        } else {
            val customerInfo = AnalyticsMapper.toCustomerInfo(visit)
            cancelClass(customerInfo)
        }
    }

    private fun cancelAppointmentVisit(visit: VisitEntity): Flow<Boolean> {
        return cancelAppointment(AnalyticsMapper.toOrderSummary(visit))
    }

    override operator fun invoke(input: VisitEntity?): Flow<Boolean> {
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
