/*
 * A splash-startup step, invoked as a suspend function, that turns a token check into the next
 * splash state. A not-logged-in token yields a user-auth state with no stored identity, and a
 * logged-out token ends the splash with no location. A fresh token reloads the primary user
 * profile and refreshes the stored legacy and related identity data, returning a user-auth state.
 * Meanwhile a child coroutine records session logout events, so failures that occur during a
 * logout can end quietly instead of as errors. 401/403 responses are handled differently depending
 * on whether the step follows a logout.
 */
package app.startup

import app.startup.InitializeApplicationData.SplashState
import app.autocomplete.ApiResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.model.entity.User2
import app.errors.ApiException
import app.remote.FetchSource
import app.logout.GetPrimaryConnectUserProfileParam
import app.model3.UserLogoutEvent
import splash.LocationState
import java.io.IOException
import java.net.HttpURLConnection

internal class CheckUserAuthContinuation(
    private val fromLogout: Boolean,
    private val initializeApplicationData: InitializeApplicationData,
    private val selectedLocationState: SplashState.StepState.SelectedLocationState
) : suspend () -> SplashState {
    override suspend fun invoke(): SplashState = coroutineScope {
        // The refresh flag is the negation of fromLogout, so a step that follows a logout passes
        // false.
        val tokenState = initializeApplicationData.maybeRefreshToken(!fromLogout)
        when (tokenState) {
            UserTokenState.NotLoggedIn -> {
                SplashState.StepState.UserAuthState(UserTokenState.NotLoggedIn, null, selectedLocationState)
            }
            UserTokenState.LoggedOut -> SplashState.Complete(LocationState.Unavailable, selectedLocationState)
            UserTokenState.Fresh -> {
                // Written only by the collector below and read in the IO catch branch; it stays
                // null unless a logout event arrives before the failure.
                var inLogout: UserLogoutEvent? = null
                // Runs in the enclosing coroutineScope, which waits for its children before
                // returning, so this job must be cancelled in the finally block.
                val logoutCollectorJob = launch {
                    initializeApplicationData.userLogoutReportingService.observeSessionEvents().collect {
                        inLogout = it
                    }
                }
                try {
                    val profile = initializeApplicationData.getPrimaryConnectUserProfile.asSuspending(GetPrimaryConnectUserProfileParam(false))
                    // A missing stored identity gives null, which never equals a non-null profile
                    // id, so the purge runs.
                    val storedInfo = initializeApplicationData.getPrimaryUserIdentityInfo() as User2.PrimaryUser?
                    if (profile.identityUserId != storedInfo?.id) {
                        // purge user data
                        initializeApplicationData.logoutUser.purgeUserData()
                    }
                    val freshLegacy = initializeApplicationData.getPrimaryConnectUserProfile.asSuspending(GetPrimaryConnectUserProfileParam(true))

                    initializeApplicationData.storeLegacyInfo(freshLegacy)
                    initializeApplicationData.getRelatedUserIdentityInfo(FetchSource.NetworkOnlySource)
                    // storedInfo was read before any purge, so the returned identity is the one
                    // stored before this step ran.
                    SplashState.StepState.UserAuthState(UserTokenState.Fresh, storedInfo, selectedLocationState)
                } catch (io: IOException) {
                    // An IO failure while a logout is in progress ends the splash as unavailable
                    // rather than as an error.
                    if (inLogout != null) {
                        SplashState.Complete(LocationState.Unavailable, selectedLocationState)
                    } else {
                        SplashState.Complete(LocationState.Error(io), selectedLocationState)
                    }
                } catch (apiError: ApiException) {
                    when (apiError.statusCode()) {
                        HttpURLConnection.HTTP_FORBIDDEN,
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            // Outside a logout flow an auth rejection simply ends the splash with
                            // no location.
                            if (!fromLogout) {
                                SplashState.Complete(LocationState.Unavailable, selectedLocationState)
                            } else {
                                // After a logout the user check is retried once with
                                // retryAfterAuthFailure set to false; a success value becomes the
                                // result unchanged.
                                when (val secondCallResult = initializeApplicationData.checkUserWithSelectedLocation(selectedLocationState, retryAfterAuthFailure = false)) {
                                    is ApiResult.Failure -> {
                                        SplashState.Complete(LocationState.Error(secondCallResult.error), selectedLocationState)
                                    }
                                    is ApiResult.Success -> secondCallResult.value
                                }
                            }
                        }
                        else -> {
                            // Any other HTTP status is surfaced as a location error carrying the
                            // exception.
                            SplashState.Complete(LocationState.Error(apiError), selectedLocationState)
                        }
                    }
                } finally {
                    // Stops the logout collector on every path, so the scope can complete.
                    logoutCollectorJob.cancel()
                }
            }
        }
    }
}
