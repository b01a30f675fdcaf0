package app.startup

import app.startup.InitializeApplicationData.SplashState
import core.AppResult
import domain.StartLogoutEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.model.entity.User2
import network.ApiException
import app.remote.FetchSource
import app.logout.GetPrimaryConnectUserProfileParam
import splash.AuthState
import splash.LocationState
import java.io.IOException
import java.net.HttpURLConnection

internal class CheckUserAuthContinuation(
    private val fromLogout: Boolean,
    private val initializeApplicationData: InitializeApplicationData,
    private val selectedLocationState: SplashState.StepState.SelectedLocationState
) : suspend () -> SplashState {
    override suspend fun invoke(): SplashState = coroutineScope {
        val tokenState = initializeApplicationData.maybeRefreshToken(!fromLogout)
        when (tokenState) {
            AuthState.Missing -> {
                SplashState.StepState.UserAuthState(AuthState.Missing, null, selectedLocationState)
            }
            AuthState.Expired -> SplashState.CompleteState(LocationState.Unavailable, selectedLocationState)
            AuthState.Present -> {
                var inLogout: StartLogoutEvent? = null
                val logoutCollectorJob = launch {
                    initializeApplicationData.userLogoutReportingService.logoutEvents().collect {
                        inLogout = it
                    }
                }
                try {
                    val profile = initializeApplicationData.primaryConnectUserProfile.fetchProfile(GetPrimaryConnectUserProfileParam(false))
                    val storedInfo = initializeApplicationData.primaryUserIdentityInfo() as User2.PrimaryUser?
                    if (profile.identityUserId != storedInfo?.id) {
                        // purge user data
                        initializeApplicationData.logoutUser.purgeUserData()
                    }
                    val freshLegacy = initializeApplicationData.primaryConnectUserProfile.fetchProfile(GetPrimaryConnectUserProfileParam(true))

                    initializeApplicationData.storeLegacyInfo(freshLegacy)
                    initializeApplicationData.relatedUserIdentityInfo.fetchRelatedUserIdentityInfos(FetchSource.NetworkOnlySource)
                    SplashState.StepState.UserAuthState(AuthState.Present, storedInfo, selectedLocationState)
                } catch (io: IOException) {
                    if (inLogout != null) {
                        SplashState.CompleteState(LocationState.Unavailable, selectedLocationState)
                    } else {
                        SplashState.CompleteState(LocationState.Error(io), selectedLocationState)
                    }
                } catch (apiError: ApiException) {
                    when (apiError.statusCode()) {
                        HttpURLConnection.HTTP_FORBIDDEN,
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            if (!fromLogout) {
                                SplashState.CompleteState(LocationState.Unavailable, selectedLocationState)
                            } else {
                                when (val secondCallResult = initializeApplicationData.checkUserWithSelectedLocation(selectedLocationState, allowedRecursion = false)) {
                                    is AppResult.Error -> {
                                        SplashState.CompleteState(LocationState.Error(secondCallResult.error), selectedLocationState)
                                    }
                                    is AppResult.Success -> secondCallResult.result
                                }
                            }
                        }
                        else -> {
                            SplashState.CompleteState(LocationState.Error(apiError), selectedLocationState)
                        }
                    }
                } finally {
                    logoutCollectorJob.cancel()
                }
            }
        }
    }
}
