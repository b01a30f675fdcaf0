/*
 * Runs a third-party login as a flow of states, copies each state into LiveData for the screen,
 * logs analytics for each attempt's start and its outcome, and returns to Idle when the flow ends.
 * logIn builds the parameter, and startLogin launches the flow in viewModelScope. While a flow
 * runs, loginJob stays set, so further calls log a start but launch nothing. onCompletion clears
 * loginJob so the next attempt can launch.
 */
package app.login.nav

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.trackEvent
import app.analytics.BookingFlowNames
import app.analytics.ScreenIds
import app.analytics2.OperationStatus
import app.analytics2.StatusSanitizer
import auth.login.StartThirdPartyLogIn
import auth.state.ThirdPartyAuthState
import auth4.ThirdPartyAuthParam
import com.mindbodyonline.connect.utils.OpenIdProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

public class ThirdPartyAuthViewModel(
  private val startThirdPartyLogIn: StartThirdPartyLogIn
) : ViewModel() {
  private val mutableState: MutableLiveData<ThirdPartyAuthState> = MutableLiveData()

  public val state: LiveData<ThirdPartyAuthState> = mutableState

  private var loginJob: Job? = null

  private fun createFlow(param: ThirdPartyAuthParam): Flow<ThirdPartyAuthState> =
      startThirdPartyLogIn(param).onEach {
    mutableState.value = it
      }.catch {
    mutableState.value = ThirdPartyAuthState.Error(throwable = it)
      }.onEach {
    if (it == ThirdPartyAuthState.Cancelled || it is ThirdPartyAuthState.Error) {
      logEvent(OperationStatus.failedStatus)
    } else if (it == ThirdPartyAuthState.Success) {
      logEvent(OperationStatus.completedStatus)
    }
      }.onCompletion {
    // This runs however the flow ends, so Idle is the last state observers receive for each
    // attempt.
    mutableState.value = ThirdPartyAuthState.Idle
        loginJob = null
      }

  private fun logEvent(operationStatus: StatusSanitizer) {
    trackEvent(ActionNames.login, ScreenIds.login,
        BookingFlowNames.thirdPartyLogin, app.analytics2.ActionNames.loginAction, operationStatus)
  }

  private fun startLogin(param: ThirdPartyAuthParam) {
    logEvent(OperationStatus.startedStatus)
    if (loginJob == null) {
      loginJob = createFlow(param).launchIn(viewModelScope)
    }
  }

  public fun logIn(openIdProvider: OpenIdProvider, activityResultRegistry: ActivityResultRegistry) {
    startLogin(StartThirdPartyLogIn.createParam(openIdProvider, activityResultRegistry))
  }
}
