/*
 * Streams dashboard items for the selected gym by restarting a repository membership observation
 * on each gym change, passing the user's id only when authenticated. A forced update selects the
 * network-only source; a null or unforced parameter passes null, leaving the source choice to the
 * repository.
 */
package feature.home.domain

import app.remote.FetchSource
import app.remote.MembershipRepository

import feature.location.interactor.GetSelectedGymId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

import profile.interactor.GetUserLoginStatus
import profile.interactor.UserIdentityInfoFlow

import update.ForceUpdate

import app.model3.DashboardItem
import app.model3.FlowUseCase

/**
 * Fetches home modules for the currently selected location and user.
 */
class GetHomeModules(
    private val getSelectedGymId: GetSelectedGymId,
    private val userLoginStatus: GetUserLoginStatus,
    private val getSelectedUserIdentityInfo: UserIdentityInfoFlow,
    private val homeModuleRepository: MembershipRepository
) : FlowUseCase<ForceUpdate?, List<DashboardItem>> {

    override fun invoke(param: ForceUpdate?): Flow<List<DashboardItem>> {
        // flatMapLatest cancels the previous membership flow whenever a new gym id arrives, so
        // results for a stale gym stop.
        return getSelectedGymId().flatMapLatest { selectedGymId ->
            val selectedUserId = if (userLoginStatus.isAuthenticated()) {
                // Login status and identity are read once per gym emission, not observed; a
                // signed-out user or missing identity gives a null id.
                getSelectedUserIdentityInfo()?.id
            } else {
                null
            }
            homeModuleRepository.observeMemberships(
                gymId = selectedGymId,
                userId = selectedUserId,
                source = if (param?.forceUpdate == true) {
                    FetchSource.NetworkOnlySource
                } else {
                    null
                }
            )
        }
    }
}
