/*
 * Builds the ordered list of dashboard items for the More tab from the login status and the
 * selected gym's settings and promos, then emits that list as the flow's only value. Feature flags
 * in the gym settings decide the conditional items, and a fixed group is appended at the end.
 */
package app.navigation.locations

import app.model.entity.AuthState
import app.presentation.DashboardState
import app.presentation.DashboardState.BarcodeState
import app.presentation.DashboardState.ClosedState
import app.presentation.DashboardState.ErrorState
import app.presentation.DashboardState.LoadingState
import app.presentation.DashboardState.OfflineState
import app.presentation.DashboardState.RetryState
import app.presentation.DashboardState.SkeletonState
import app.presentation.DashboardState.SuccessState
import app.presentation.DashboardState.WhatsHotState
import feature.location.interactor.GetSelectedGymInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import profile.interactor.GetPrimarySubscriberClientCheckInId
import profile.interactor.GetUserLoginStatus
import request.params.MasterLocationIdParam
import app.model3.FlowUseCase

internal class MoreTabItemsInteractor(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getLocationMode: GetLocationMode,
    private val getPrimarySubscriberClientCheckInId: GetPrimarySubscriberClientCheckInId,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getMasterLocationId: GetMasterLocationId
) : FlowUseCase<Unit, List<DashboardState>> {

    override fun invoke(param: Unit?): Flow<List<DashboardState>> = flow {
        val loggedIn = getUserLoginStatus() == AuthState.AUTHENTICATED
        val gymInfo = getSelectedGymInfo.getSelectedGymInfo()
        val gymSettings = gymInfo.settings
        val stateList = mutableListOf<DashboardState>()
        if (loggedIn && gymSettings.enableMembershipCard) {
            // If no check-in id is returned, no membership card is added, even for a signed-in
            // user with the card enabled.
            getPrimarySubscriberClientCheckInId()?.let { clientId ->
                val singleLocation = getLocationMode().first().isSingleLocation
                val membershipCardState = if (singleLocation) {
                    BarcodeState(clientId, gymSettings.barcodeType)
                } else {
                    BarcodeState(
                        clientId,
                        gymSettings.barcodeType,
                        gymInfo.contactInfo.name
                    )
                }
                stateList.add(membershipCardState)
            }
        }
        // Signed-out users get LoadingState at the position the card would otherwise take.
        if (!loggedIn) {
            stateList.add(LoadingState)
        }
        if (gymSettings.enableWhatsHot) {
            // Adds one WhatsHotState per promo, in promo order. An empty promo list adds nothing.
            gymInfo.promos.map { promo -> WhatsHotState(promo) }.forEach(stateList::add)
        }

        if (loggedIn && gymSettings.enablePerkville) {
            stateList += ErrorState
        }

        if (gymSettings.enableClassReviews) {
            // The item is only shown when a master location could be resolved
            val param = MasterLocationIdParam(gymInfo.siteId.toInt(), gymInfo.locationId)
            val masterLocationId = getMasterLocationId.getMasterLocationId(param)
            // A result of zero or below counts as unresolved. For example, 0 adds nothing and 12
            // adds OfflineState.
            if (masterLocationId > 0) {
                stateList += OfflineState
            }
        }
        // These three items are appended for every user, after all the conditional items.
        // ClosedState ends the list only for signed-in users.
        stateList += RetryState
        stateList += SkeletonState
        stateList += SuccessState
        if (loggedIn) {
            stateList += ClosedState
        }
        emit(stateList)
    }
}
