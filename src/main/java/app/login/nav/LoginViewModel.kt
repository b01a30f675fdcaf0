/*
 * Drives the login screen. login sends the credentials through validateSubmitLogin on a background
 * dispatcher, and handleLogin records the outcome in analytics and publishes it through
 * loginResult. A successful login first runs the business-link and legacy-info steps. Field-level
 * checks run synchronously through validateCredentials, and sendVerificationEmail hands back a
 * separate LiveData for each request. The global-settings stream and the forgot-password link are
 * set up once, when the view model is built.
 */
package app.login.nav

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.trackEvent
import app.analytics.BookingFlowNames
import app.analytics.ScreenIds
import app.analytics.ActionNames
import app.analytics2.ActionNames as ActionNames2
import app.analytics2.OperationStatus
import app.analytics2.StatusSanitizer
import app.auth.login.LoginError2
import app.auth.login.LoginStatus
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import app.autocomplete.DispatcherProvider
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.model3.WapGlobalSettingsEntity
import app.navigation.ConnectProfileUriProvider
import auth.login.RequestVerificationEmailSent
import auth.login.StoreLegacyInfo
import auth.login.ValidateCredentials
import auth.login.ValidateSubmitLogin
import auth4.LoginCredentials
import auth4.LoginSubject
import auth4.VerificationEmailParam
import renmelix.interactor.GetSelectedUserBusinessLink
import renmelix.interactor.UserSelection
import feature.location.interactor.GetWapGlobalSettings
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LoginViewModel(
  private val validateCredentials: ValidateCredentials,
  private val validateSubmitLogin: ValidateSubmitLogin,
  private val requestVerificationEmailSent: RequestVerificationEmailSent,
  private val storeLegacyInfo: StoreLegacyInfo,
  getWapGlobalSettings: GetWapGlobalSettings,
  private val dispatcherProvider: DispatcherProvider,
  getForgotPasswordUri: ConnectProfileUriProvider,
  private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
) : ViewModel() {
  private val mutableLoginResult = SingleEventLiveData2<ApiResult<LoginStatus>>()
  val loginResult: LiveData<ApiResult<LoginStatus>> = mutableLoginResult
  /**
   * Read once at construction, so the same Uri is returned for the whole life of the view model.
   */
  val forgotPasswordUri: Uri = getForgotPasswordUri()

  /**
   * asLiveData starts collecting when the LiveData gains an active observer. With its default
   * timeout, it stops a few seconds after the last observer goes away.
   */
  val globalSettings: LiveData<ApiResult<WapGlobalSettingsEntity>> =
      getWapGlobalSettings().composeResult().asLiveData(viewModelScope.coroutineContext)

  private suspend fun handleLogin(result: ApiResult<LoginStatus>) {
    // Anything other than a Success carrying AUTHORIZATION_SUCCESS counts as a failure. So a
    // Success with another LoginStatus is tracked as failed, yet is still posted for the screen to
    // react to.
    if (result !is ApiResult.Success || result.value != LoginStatus.AUTHORIZATION_SUCCESS) {
      trackLoginStatus(OperationStatus.failedStatus)
      mutableLoginResult.postValue(result)
      return
    }

    // On success, the business link is selected and legacy info stored before the result is
    // posted. Observers therefore see the result only after both suspend calls return, and if
    // either throws, nothing is posted.
    trackLoginStatus(OperationStatus.completedStatus)
    this.getSelectedUserBusinessLink(UserSelection(true))
    this.storeLegacyInfo()
    mutableLoginResult.postValue(result)
  }

  private fun trackLoginStatus(status: StatusSanitizer) {
    trackEvent(
        ActionNames.login, ScreenIds.login, BookingFlowNames.login, ActionNames2.loginAction, status
    )
  }

  fun login(username: String, password: String) {
    // The started event is tracked synchronously, before the coroutine launches, so it always
    // precedes the completed or failed event from handleLogin.
    trackLoginStatus(OperationStatus.startedStatus)
    viewModelScope.launch {
      // flowOn moves only the upstream work to the default dispatcher. collect, and so
      // handleLogin, runs in viewModelScope's context, and the coroutine is cancelled when the
      // view model is cleared.
      validateSubmitLogin(LoginCredentials(username, password)).composeResult()
          .flowOn(dispatcherProvider.defaultDispatcher)
          .collect { (handleLogin(it)) }
    }
  }

  fun sendVerificationEmail(email: String): LiveData<ApiResult<Unit>> {
    // Each call creates a new LiveData, so the caller must observe the returned instance. It
    // receives its value when the request finishes, or none if the view model is cleared first.
    val data = MutableLiveData<ApiResult<Unit>>()
    viewModelScope.launch {
      val result = SuspendComposeResult.runSuspend { requestVerificationEmailSent(VerificationEmailParam(email)) }
      data.postValue(result)
    }
    return data
  }

  private fun queryCredentials(
    username: String,
    password: String,
    subject: LoginSubject
  ): List<LoginError2> {
    return validateCredentials(LoginCredentials(username, password, subject))
  }

  fun validatePassword(password: String): List<LoginError2> {
    // The unused field is passed as an empty string and the subject names which field is meant, so
    // each input can be checked on its own.
    return queryCredentials("", password, LoginSubject.PASSWORD)
  }

  fun validateUsername(username: String): List<LoginError2> {
    return queryCredentials(username, "", LoginSubject.USERNAME)
  }
}
