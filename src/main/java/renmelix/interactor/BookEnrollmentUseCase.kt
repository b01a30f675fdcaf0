/*
 * Enrolls the selected user in a class schedule at the selected site through the enrollment
 * repository. The membership repository's cached memberships are cleared only when the repository
 * answers Idle.
 */
package renmelix.interactor

import app.model3.ResultState
import app.remote.MembershipRepository
import app.remote.EnrollmentRepository
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.interactor.UserIdentityInfoFlow
import v4.EnrollmentRequest

/** Enrolls the selected user into an enrollment of the selected gym (its sessions become visits: Home's cached modules are cleared). */
class BookEnrollmentUseCase(
    private val enrollmentRepository: EnrollmentRepository,
    private val getSelectedUserIdentityInfo: UserIdentityInfoFlow,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val homeModuleRepo: MembershipRepository,
) {
    suspend operator fun invoke(request: EnrollmentRequest): ResultState {
        // Without a selected user the call fails at once with a Failure, and no request is sent.
        val userId = getSelectedUserIdentityInfo()?.id?.value ?: return ResultState.Failure()
        // The equality check matches only the Idle result; any other result leaves the cached
        // memberships as they are.
        return enrollmentRepository.fetchEnrollmentDetails(
            classScheduleId = request.scheduleId,
            userId = userId,
            siteId = getSelectedLocationSubscriberId.asSuspending().value
        ).also { if (it == ResultState.Idle) homeModuleRepo.clearMemberships() }
    }
}
