/*
 * Puts the client on a class waitlist through the remote API, then clears stored memberships. A
 * null parameter throws before any call is made.
 */
package book.interactor

import api.remote.ClassRemoteApi
import app.params.AddClientToWaitlistParam
import app.remote.MembershipRepository
import app.model3.AsyncFunction

class AddClientToWaitlist(
    private val classService: ClassRemoteApi,
    private val homeModuleRepo: MembershipRepository,
) : AsyncFunction<AddClientToWaitlistParam?, Unit> {
    override suspend operator fun invoke(param: AddClientToWaitlistParam?) {
        if (param == null) throw IllegalArgumentException()

        classService.addClientToWaitlist(param.classId)
        // Reached only if the waitlist call returned without throwing.
        homeModuleRepo.clearMemberships()
    }
}
