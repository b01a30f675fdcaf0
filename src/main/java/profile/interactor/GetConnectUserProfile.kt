/*
 * Loads a connect user profile by identity id, either once through a suspending call or as a flow,
 * and clears its profile image URL unless the gym settings allow user photos and a URL is present.
 * Both paths turn forceRefresh into NetworkOnlySource and otherwise pass a null source. The
 * suspending path throws IllegalStateException when the repository has no profile, while the flow
 * path lets null emissions through unchanged.
 */
package profile.interactor

import app.logout.GetConnectUserProfileParam
import app.remote.ConnectUserRepository
import app.remote.FetchSource
import errors2.AppException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model3.ConnectUserProfile
import app.model3.FlowUseCase

class GetConnectUserProfile(
    private val getGymSettings: GymSettingsFlow,
    private val connectUserProfileRepository: ConnectUserRepository,
) : FlowUseCase<GetConnectUserProfileParam?, ConnectUserProfile?> {

    suspend fun asSuspending(param: GetConnectUserProfileParam): ConnectUserProfile? {
        // When forceRefresh is false the source is null, so the repository chooses where to read
        // from.
        val connectUserProfile = connectUserProfileRepository.getConnectUserProfileSuspend(
            param.identityUserId,
            if (param.forceRefresh) FetchSource.NetworkOnlySource else null
        ) ?: error("No User Available")
        val settings = getGymSettings.getGymSettings()
        // The profile image is only kept when the gym allows user photos
        return connectUserProfile.copy(
            profileImageUrl = if (settings.showUserPhoto && connectUserProfile.profileImageUrl.isNullOrEmpty().not()) {
                // A null URL, an empty URL and disallowed photos all become an empty string, so
                // the returned profile never carries a null image URL.
                connectUserProfile.profileImageUrl
            } else {
                ""
            }
        )
    }

    override fun invoke(param: GetConnectUserProfileParam?): Flow<ConnectUserProfile?> {
        if (param == null) {
            // The null check runs when invoke is called, before any flow exists, so the exception
            // reaches the caller rather than a collector.
            throw AppException("Missing param")
        }
        return connectUserProfileRepository.getConnectUserProfile(
            param.identityUserId,
            if (param.forceRefresh) FetchSource.NetworkOnlySource else null
        ).map { connectUserProfile ->
            val settings = getGymSettings.getGymSettings()
            // Gym settings are read again for every emitted profile, so a settings change takes
            // effect on the next emission.
            connectUserProfile?.copy(
                profileImageUrl = if (settings.showUserPhoto && connectUserProfile.profileImageUrl.isNullOrEmpty().not()) {
                    connectUserProfile.profileImageUrl
                } else {
                    ""
                }
            )
        }
    }
}
