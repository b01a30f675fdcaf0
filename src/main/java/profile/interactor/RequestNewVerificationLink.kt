/*
 * Asks for a new verification link by sending the current user's profile id and the selected site
 * id as a profile update. It then emits the fetched profile once for each value the update
 * produces.
 */
package profile.interactor

import app.model2.ConnectProfileUpdate
import app.model3.ConnectUserProfile
import app.model3.FlowUseCase
import app.remote.ConnectUserRepository
import feature.location.interactor.GetSelectedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RequestNewVerificationLink(
    private val getSelectedLocation: GetSelectedLocation,
    private val connectUserProfileRepository: ConnectUserRepository,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
) : FlowUseCase<Unit, ConnectUserProfile> {
    override fun invoke(param: Unit?): Flow<ConnectUserProfile> = flow {
        val location = getSelectedLocation.asSuspending()
        val locationId = location.siteId
        // With no user identity, user id or stored profile, the flow completes without a value or
        // an error.
        val userIdentity = getSelectedUserIdentityInfo() ?: return@flow
        val userId = userIdentity.id ?: return@flow
        val profile = connectUserProfileRepository.getConnectUserProfileSuspend(userId)
            ?: return@flow

        connectUserProfileRepository.updateConnectUserProfile(
            // the intent of this is to request a new verification link with no
            // site change
            ConnectProfileUpdate(profile.id.value, locationId),
        ).collect {
            // This emits the profile read before the update, not the update's own result.
            emit(profile)
        }
    }
}
