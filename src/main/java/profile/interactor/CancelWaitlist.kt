/*
 * Cancels a class waitlist entry through the remote API as a cold flow, then clears cached
 * memberships and emits whether the cancel request succeeded.
 */
package profile.interactor

import app.logout.CancelWaitlistParam
import app.model3.FlowUseCase
import app.remote.MembershipRepository
import api.remote.ClassRemoteApi
import kotlinx.coroutines.flow.flow

class CancelWaitlist(
    private val classService: ClassRemoteApi,
    private val homeModuleRepo: MembershipRepository
): FlowUseCase<CancelWaitlistParam, Boolean> {

    override fun invoke(params: CancelWaitlistParam?) = flow {
        // A null params throws before any request is sent, so the memberships are not cleared in
        // that case.
        val requestSuccessful = classService.cancelWaitlist(
            waitlistId = params!!.waitlistId ,
            siteId = params.siteId
        )
        homeModuleRepo.clearMemberships()
        emit(requestSuccessful)
    }
}
