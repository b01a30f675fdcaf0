/*
 * Books the client into a class through the remote API, then clears stored memberships. A null
 * parameter throws before any call is made.
 */
package book.interactor

import api.remote.ClassRemoteApi
import app.params.AddClientToClassParam
import app.remote.MembershipRepository
import app.model3.AsyncFunction

class AddClientToClass(
    private val classService: ClassRemoteApi,
    private val homeModuleRepo: MembershipRepository,
) : AsyncFunction<AddClientToClassParam?, Unit> {
    override suspend operator fun invoke(param: AddClientToClassParam?) {
        if (param == null) throw IllegalArgumentException()

        classService.addClientToClass(param.classId)
        // Reached only if the booking call did not throw, so a failed booking leaves memberships
        // as they were.
        homeModuleRepo.clearMemberships()
    }
}
