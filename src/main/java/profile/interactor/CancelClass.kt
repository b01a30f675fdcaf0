/*
 * Cancels a class visit by visit and site id and emits the service's boolean result as a one-value
 * flow.
 */
package profile.interactor

import api.remote.ClassRemoteApi
import app.logout.CancelClassParam
import app.model3.FlowUseCase
import app.remote.MembershipRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelClass(
    private val classService: ClassRemoteApi,
    private val homeModuleRepo: MembershipRepository
) : FlowUseCase<CancelClassParam, Boolean> {
    override fun invoke(param: CancelClassParam?): Flow<Boolean> {
        if (param == null) throw IllegalArgumentException()
        return flow {
            val booleanResponse = classService.cancelClass(
                param.visitId,
                param.siteId
            )
            // Unlike CancelAppointment, memberships are cleared whether the response is true or
            // false, before the result is emitted.
            homeModuleRepo.clearMemberships()
            emit(booleanResponse)
        }
    }
}
