/*
 * Resolves the profile of the currently selected user by passing the selected identity's id to
 * GetConnectUserProfile, either once or as a flow that follows selection changes. A missing
 * selection yields null instead of a lookup. The FetchSource argument only matters in whether it
 * equals NetworkOnlySource, which becomes forceRefresh.
 */
package profile.interactor

import app.logout.GetConnectUserProfileParam
import app.remote.ConnectProfileCache
import app.remote.FetchSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.model3.ConnectUserProfile
import app.model3.FlowUseCase

class GetSelectedConnectUserProfile(
    private val getConnectUserProfile: GetConnectUserProfile,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val selectedUserConnectProfileRepository: ConnectProfileCache,
) : FlowUseCase<FetchSource?, ConnectUserProfile?> {

    suspend fun loadConnectUserProfile(param: FetchSource? = null): ConnectUserProfile? {
        // With no selected identity this returns null without a lookup, but a selected user with
        // no stored profile still throws from asSuspending.
        val selectedUserId = getSelectedUserIdentityInfo()?.id ?: return null
        return getConnectUserProfile.asSuspending(
            GetConnectUserProfileParam(
                selectedUserId,
                param == FetchSource.NetworkOnlySource
            )
        )
    }

    override fun invoke(param: FetchSource?): Flow<ConnectUserProfile?> {
        // flatMapLatest cancels the previous user's profile flow whenever a new identity arrives,
        // so only the latest selection's profile is emitted.
        return getSelectedUserIdentityInfo.asFlow().flatMapLatest { info ->
            val userId = info?.id ?: return@flatMapLatest flowOf(null)
            getConnectUserProfile(
                GetConnectUserProfileParam(
                    userId, param == FetchSource.NetworkOnlySource
                )
            )
        }
    }

    /**
     * This bypasses GetConnectUserProfile, so the photo setting is not applied to the cached
     * result.
     */
    fun getSelectedConnectProfile(): ConnectUserProfile? {
        return selectedUserConnectProfileRepository.getCachedConnectUserProfile()
    }
}
