/*
 * Resolves the user's connection state once per collection. Signed-out users map straight to
 * SIGNED_OUT_STATE. Signed-in users get the first value of the selected profile flow, turned into
 * a SignedInState that carries a barcode id only when the gym enables the membership card.
 */
package app.navigation.locations

import app.model.entity.AuthState
import app.presentation.ConnectState
import app.presentation.ConnectState.SIGNED_OUT_STATE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import profile.interactor.GetSelectedConnectUserProfile
import profile.interactor.GetSelectedSubscriberClientCheckInId
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow
import app.model3.FlowUseCase

internal class MoreUserStateInteractor(
    private val getGymSettings: GymSettingsFlow,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile,
    private val getSelectedSubscriberClientCheckInId: GetSelectedSubscriberClientCheckInId
) : FlowUseCase<Unit, ConnectState> {

    override fun invoke(param: Unit?): Flow<ConnectState> {
        return flow {
            val state = when (getUserLoginStatus()) {
                AuthState.UNAUTHENTICATED -> SIGNED_OUT_STATE
                // Only the first mapped profile value is taken, and a null profile yields
                // SIGNED_OUT_STATE.
                AuthState.AUTHENTICATED -> getSelectedConnectUserProfile()
                    .map { client ->
                        client?.let {
                            // Gym settings are read for each mapped value. When the card is
                            // disabled, the check-in id lookup is skipped and barcodeId is null.
                            val barcodeId =
                                if (getGymSettings.getGymSettings().enableMembershipCard) {
                                    getSelectedSubscriberClientCheckInId()
                                } else {
                                    null
                                }
                            ConnectState.SignedInState(it, barcodeId)
                        } ?: SIGNED_OUT_STATE
                    }
                    // Any failure while loading the profile falls back to the signed-out state
                    .catch { emit(SIGNED_OUT_STATE) }
                    .first()
            }
            // Emits exactly one state, then the flow completes.
            emit(state)
        }
    }
}
