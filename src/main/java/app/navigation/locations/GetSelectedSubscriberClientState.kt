/*
 * Turns login status, the selected subscriber client id and the required-info check into one
 * ClientState. The checks run in order: not authenticated wins first, then a missing id, then the
 * profile and billing checks. The required-info lookup therefore runs only when an id exists.
 */
package app.navigation.locations

import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.model.entity.AuthState
import app.model3.AsyncFunction
import app.presentation.ClientState
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow

class GetSelectedSubscriberClientState(
  private val getGymSettings: GymSettingsFlow,
  private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
  private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
  private val getUserLoginStatus: GetUserLoginStatus,
) : AsyncFunction<Unit, ClientState> {
  override suspend fun invoke(param: Unit?): ClientState {
    val authState = getUserLoginStatus.invoke()
    if (authState != AuthState.AUTHENTICATED) {
      return ClientState.LoggedOutState(false)
    }
    val subscriberClientId = getSelectedSubscriberClientId.invoke()
    val gymSettings = getGymSettings.getGymSettings()
    return if (subscriberClientId == null) {
      ClientState.IdleState
    } else {
      val clientRequiredInfoResult = getSubscriberClientHasRequiredInfo.invoke()
      when {
        // The profile rule is tested before billing, so a client that can only create a profile
        // while profile editing is enabled gets CancelledState even if billing info is also
        // needed.
        clientRequiredInfoResult.canOnlyCreateProfile && gymSettings.enableEditProfile -> ClientState.CancelledState
        clientRequiredInfoResult.needsBillingInfo -> ClientState.ErrorState
        else -> ClientState.ClientOkState(subscriberClientId)
      }
    }
  }
}
