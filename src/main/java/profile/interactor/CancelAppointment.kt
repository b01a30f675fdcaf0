/*
 * Cancels an appointment for the currently selected user as a one-value flow. It resolves the
 * selected user's id, asks the appointment service to cancel by appointment, user and site ids,
 * and emits the boolean result.
 */
package profile.interactor

import api.remote.AppointmentService
import app.logout.CancelAppointmentParam
import app.model3.FlowUseCase
import app.remote.MembershipRepository
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelAppointment(
    private val appointmentService: AppointmentService,
    private val homeModuleRepo: MembershipRepository,
    private val getSelectedUserIdentityInfo: UserIdentityInfoFlow
) : FlowUseCase<CancelAppointmentParam, Boolean> {
    override fun invoke(param: CancelAppointmentParam?): Flow<Boolean> {
        // The check runs when invoke is called, so a null param throws before any flow is returned
        // or collected.
        if (param == null) throw IllegalArgumentException()
        return flow {
            val selectedUser = getSelectedUserIdentityInfo.transformSuspending()
            // A missing selected user or id is passed to orEmpty rather than stopping the flow.
            val userId = IdentityUserId.orEmpty(selectedUser?.id)
            val isCancelled = appointmentService.checkAppointment(
                param.appointmentId,
                userId.value,
                param.siteId
            )

            // Cached memberships are cleared only on a successful cancellation.
            if (isCancelled) {
                homeModuleRepo.clearMemberships()
            }

            emit(isCancelled)
        }
    }
}
