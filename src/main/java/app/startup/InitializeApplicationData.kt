package app.startup

import identity.GetAnonymousToken
import auth.login.RefreshAccessToken
import auth.login.StoreLegacyInfo
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.convert.toLocationMboSettings
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.location2.CredentialsManager
import app.mapper.toGymInfo
import app.mapper2.toRemote
import app.model3.AsyncFunction
import app.model3.CheckUserEntity
import app.model3.WapLocationEntity
import app.model3.WapLocationInfoEntity
import app.model3.VersionState
import app.navigation.locations.GetMasterLocationId
import app.navigation.locations.LocationListUseCase
import app.remote.SessionManager
import app.sitesettings.GetSiteSettingsParam
import app.ticker.TickSource
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import renmelix.interactor.GetRelatedUserIdentityInfo
import feature.location.interactor.GetGymInfo
import feature.location.interactor.GetLocationByOwnerId
import feature.location.interactor.GetSiteSettings
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.onEach
import app.model.entity.User2.PrimaryUser
import profile.interactor.GetLocations
import profile.interactor.GetPrimaryConnectUserProfile
import profile.interactor.GetPrimaryUserIdentityInfo
import profile.interactor.GetUserLoginStatus
import profile.interactor.LogoutUser
import request.params.WapLocationsParam
import splash.LocationState

/**
 * Runs the app's startup as a chain of steps: each StepState names the next step to run, and each
 * step returns either the following StepState or a Complete that carries the LocationState handed
 * back to the caller.
 */
class InitializeApplicationData internal constructor(
    internal val checkUserApi: GetLocationByOwnerId,
    internal val getUserLoginStatus: GetUserLoginStatus,
    internal val getAnonymousToken: GetAnonymousToken,
    internal val refreshAccessToken: RefreshAccessToken,
    internal val getPrimaryConnectUserProfile: GetPrimaryConnectUserProfile,
    internal val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
    internal val logoutUser: LogoutUser,
    internal val getWapLocations: LocationListUseCase,
    internal val gymIdStorage: TickSource,
    internal val getGymInfo: GetGymInfo,
    internal val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    internal val getMasterLocationId: GetMasterLocationId,
    internal val getLegacyLocations: GetLocations,
    internal val getSiteSettings: GetSiteSettings,
    internal val credentialsManager: CredentialsManager,
    internal val storeLegacyInfo: StoreLegacyInfo,
    internal val updateRemoteConfig: RemoteConfigFetcher,
    internal val getRelatedUserIdentityInfo: GetRelatedUserIdentityInfo,
    internal val userLogoutReportingService: SessionManager
) : AsyncFunction<InitializeApplicationData.Params, LocationState> {

    /**
     * Holds the splash progress between calls; invoke rewrites it before performSteps collects
     * from it, so a later call can resume from where an earlier call stopped instead of starting
     * from Uninitialized.
     */
    internal val state =
        MutableStateFlow<SplashState>(SplashState.StepState.Uninitialized(false))

    override suspend fun invoke(param: InitializeApplicationData.Params?): LocationState {
        // A null argument behaves like FromLatestState(false), resuming from the saved state.
        val params = param ?: Params.defaultLatest
        var currentState = state.value

        when (params) {
            is Params.FromInitialState -> {
                // FromInitialState always throws away saved progress and restarts at the remote
                // config step.
                currentState = SplashState.StepState.Uninitialized(params.ignoreDeprecatedVersionCheck)
            }

            is Params.FromLatestState -> {
                // With the flag set, the run restarts so that checkApiUser evaluates the version
                // again with the deprecation check skipped.
                if (params.ignoreDeprecatedVersionCheck) {
                    currentState = SplashState.StepState.Uninitialized(params.ignoreDeprecatedVersionCheck)
                } else {
                    // A Complete that did not reach Initialized is rolled back to the step that
                    // produced it, so that step runs again; for example
                    // Complete(NoSelectedLocation, previousStep = LocationListState) becomes that
                    // LocationListState and goes back to fetchSelectedLocation. An initialized
                    // Complete is kept as is.
                    if (currentState is SplashState.Complete && !currentState.initialized) {
                        currentState = currentState.previousStep
                    }
                }
            }

            is Params.WithSelectedLocation -> {
                // When the run is paused at the location list, only the chosen id is swapped in,
                // and the fetched list is reused without being fetched again.
                if (currentState is SplashState.StepState.LocationListState) {
                    currentState =
                        currentState.copy(selectedGymId = params.selectedGymId)
                } else {
                    val siteId = params.selectedGymId
                    // Saving the id here lets fetchLocations read it back as selectedGymId once
                    // the steps reach it again from the start.
                    gymIdStorage.ticks = siteId
                    currentState = SplashState.StepState.Uninitialized(params.ignoreDeprecatedVersionCheck)
                }
            }
        }
        // Must be published before performSteps, which reads its starting point from this flow.
        state.value = currentState
        return performSteps().initState
    }

    /**
     * A StateFlow never completes on its own, so collection ends only when PendingStateCheck
     * returns false; onEach hands each emitted state to PerformStepsLambda before that check, and
     * allStates keeps only the states the check let through.
     */
    internal suspend fun performSteps(): SplashState.Complete {
        val resultingState = AtomicReference<SplashState.Complete?>()
        val allStates = state
            .onEach(PerformStepsLambda(resultingState, this))
            .takeWhile(PendingStateCheck(resultingState))
            .toList()
        // If no Complete was stored, the result is an Error Complete that points back to the last
        // collected state; last() throws NoSuchElementException when no state passed the check.
        return resultingState.get() ?: SplashState.Complete(
            initState = LocationState.Error(
                IllegalStateException("No Complete state reached")
            ),
            previousStep = allStates.last(),
        )
    }

    /**
     * Maps each step to its handler in the fixed order remote config, API user check, location
     * list, selected location, user check, auth resolution. The when is exhaustive over the sealed
     * StepState, so a new step needs a branch here; Complete cannot be passed in.
     */
    internal suspend fun runCurrentStep(
        currentStepState: SplashState.StepState
    ): ApiResult<SplashState> {
        return when (currentStepState) {
            is SplashState.StepState.Uninitialized -> fetchAndActivateRemoteConfig(currentStepState)
            is SplashState.StepState.RemoteConfig -> checkApiUser(currentStepState)
            is SplashState.StepState.ApiUserState -> fetchLocations(currentStepState)
            is SplashState.StepState.LocationListState -> fetchSelectedLocation(currentStepState)
            is SplashState.StepState.SelectedLocationState -> checkUserWithSelectedLocation(
                currentStepState,
                true
            )

            is SplashState.StepState.UserAuthState -> resolveUserAuthState(currentStepState)
        }
    }

    /**
     * needsTokenRefresh is asked only when the user is logged in. The anonymous token is requested
     * on every path before branching. For example, logged in with a fresh token and force = true
     * skips the second branch and refreshes; a null refresh result soft-logs the user out and
     * returns LoggedOut.
     */
    internal suspend fun maybeRefreshToken(force: Boolean): UserTokenState {
        val isLoggedInNow = getUserLoginStatus.isAuthenticated()
        val needsTokenRefresh = isLoggedInNow && getUserLoginStatus.needsTokenRefresh()
        getAnonymousToken.invoke()
        return when {
            !isLoggedInNow -> {
                UserTokenState.NotLoggedIn
            }

            !needsTokenRefresh && !force -> {
                UserTokenState.Fresh
            }

            refreshAccessToken.invoke() != null -> {
                UserTokenState.Fresh
            }

            else -> {
                logoutUser.softLogout()
                UserTokenState.LoggedOut
            }
        }
    }

    /**
     * An empty list ends the run with NoLocations; otherwise the stored gym id is attached
     * unchecked, and fetchSelectedLocation validates it.
     */
    private suspend fun fetchLocations(apiUserState: SplashState.StepState.ApiUserState): ApiResult<SplashState> {
        return SuspendComposeResult.runSuspend {
            val locations = getWapLocations.getLocations(WapLocationsParam())
            if (locations.isEmpty()) {
                return@runSuspend SplashState.Complete(
                    initState = LocationState.NoLocations,
                    previousStep = apiUserState,
                )
            }
            val selectedLocationId = gymIdStorage.ticks
            SplashState.StepState.LocationListState(
                locations = locations,
                selectedGymId = selectedLocationId,
                apiUserState = apiUserState,
            )
        }
    }

    private suspend fun fetchSelectedLocation(
        locationListState: SplashState.StepState.LocationListState
    ): ApiResult<SplashState> {
        return SuspendComposeResult.runSuspend {
            // Every location is converted and stored before the selection is checked, so the
            // stored list stays in place even when the run ends with NoSelectedLocation.
            val legacyLocations = locationListState.locations.map { it.toRemote() }
            credentialsManager.storeGyms(legacyLocations)
            // validate selected id
            val (locations, selectedLoc) = locationListState
            var selectedId: Long = selectedLoc
            // A single location is always picked, whatever id was stored; otherwise the stored id
            // is kept only if it is in the list, and -1 means no selection. Example: ids [5, 9]
            // with stored 9 gives 9, with stored 7 gives -1; ids [5] with stored 7 gives 5.
            selectedId = when {
                locations.size == 1 -> {
                    locations.first().id
                }

                selectedLoc != -1L -> {
                    if (locations.any { it.id == selectedLoc }) {
                        selectedLoc
                    } else {
                        -1L
                    }
                }

                else -> {
                    -1L
                }
            }
            if (selectedId == -1L) {
                return@runSuspend SplashState.Complete(
                    initState = LocationState.NoSelectedLocation,
                    previousStep = locationListState,
                )
            }
            // The gym info has to be loaded first because its siteId is needed for the site
            // settings request below.
            val locationInfo = getGymInfo.loadGymInfo(selectedId, true)
            credentialsManager.storeGymInfo(locationInfo.toGymInfo())
            credentialsManager.storeLocationId(locationInfo.id.toString())
            val siteSettings = getSiteSettings.asSuspending(GetSiteSettingsParam(locationInfo.siteId.toString(), true))
            credentialsManager.storeLocationSettings(siteSettings.toLocationMboSettings())
            SplashState.StepState.SelectedLocationState(
                selectedLocation = locationInfo,
                locationListState = locationListState,
            )
        }
    }

    /**
     * The order of the checks matters: a disabled user wins over any version state, a deprecated
     * version stops the run only while the flag is false, and an obsolete version always stops it.
     * Example: VERSION_DEPRECATED with the flag set falls through to ApiUserState.
     */
    private suspend fun checkApiUser(remoteConfig: SplashState.StepState.RemoteConfig): ApiResult<SplashState> {
        return SuspendComposeResult.runSuspend {
            val entity = checkUserApi.invoke()
            when {
                !entity.enabled -> {
                    return@runSuspend SplashState.Complete(
                        initState = LocationState.UserDisabled,
                        previousStep = remoteConfig,
                    )
                }
                entity.versionState == VersionState.VERSION_DEPRECATED && !remoteConfig.ignoreDeprecatedVersionCheck -> {
                    return@runSuspend SplashState.Complete(
                        initState = LocationState.VersionDeprecated,
                        previousStep = remoteConfig,
                    )
                }
                entity.versionState == VersionState.VERSION_OBSOLETE -> {
                    return@runSuspend SplashState.Complete(
                        initState = LocationState.VersionObsolete,
                        previousStep = remoteConfig,
                    )
                }

                else -> {
                    SplashState.StepState.ApiUserState(
                        ignoreDeprecatedVersionCheck = remoteConfig.ignoreDeprecatedVersionCheck,
                        checkUserEntity = entity,
                    )
                }
            }
        }
    }

    /**
     * Delegates the work to CheckUserAuthContinuation, passing the retry flag, this instance and
     * the selected location state.
     */
    internal suspend fun checkUserWithSelectedLocation(
        selectedLocationState: SplashState.StepState.SelectedLocationState,
        retryAfterAuthFailure: Boolean
    ): ApiResult<SplashState> = SuspendComposeResult.runSuspend(
        CheckUserAuthContinuation(retryAfterAuthFailure, this, selectedLocationState)
    )

    /**
     * Remote config is fetched and activated before any user or location call, and the deprecation
     * flag is carried into the next state.
     */
    private suspend fun fetchAndActivateRemoteConfig(
        state: SplashState.StepState.Uninitialized
    ): ApiResult<SplashState> {
        return SuspendComposeResult.runSuspend {
            updateRemoteConfig.invoke()
            SplashState.StepState.RemoteConfig(
                ignoreDeprecatedVersionCheck = state.ignoreDeprecatedVersionCheck
            )
        }
    }

    /**
     * Delegates the work to FetchClientLocationBlock with the auth state and this instance.
     */
    private suspend fun resolveUserAuthState(
        state: SplashState.StepState.UserAuthState
    ): ApiResult<SplashState> {
        return SuspendComposeResult.runSuspend(FetchClientLocationBlock(state, this))
    }

    /**
     * Chooses how invoke treats the saved state: restart, resume, or resume with a newly chosen
     * gym.
     */
    sealed class Params(
        open val ignoreDeprecatedVersionCheck: Boolean
    ) {
        data class FromInitialState(
            override val ignoreDeprecatedVersionCheck: Boolean = false
        ) : Params(ignoreDeprecatedVersionCheck)

        data class FromLatestState(
            override val ignoreDeprecatedVersionCheck: Boolean = false
        ) : Params(ignoreDeprecatedVersionCheck)

        data class WithSelectedLocation(
            val selectedGymId: Long,
            override val ignoreDeprecatedVersionCheck: Boolean = false
        ) : Params(ignoreDeprecatedVersionCheck)

        companion object {
            /**
             * Used by invoke when it is called with a null parameter.
             */
            val defaultLatest = FromLatestState(false)
        }
    }

    /**
     * Each later StepState wraps the one before it, so a state carries every result gathered so
     * far, and Complete keeps previousStep so that a failed run can be rolled back one step.
     */
    sealed class SplashState {
        sealed class StepState : SplashState() {
            data class Uninitialized(
                val ignoreDeprecatedVersionCheck: Boolean
            ) : StepState()

            data class RemoteConfig(
                val ignoreDeprecatedVersionCheck: Boolean
            ) : StepState()

            data class ApiUserState(
                val ignoreDeprecatedVersionCheck: Boolean,
                val checkUserEntity: CheckUserEntity,
            ) : StepState()

            data class LocationListState(
                val locations: List<WapLocationEntity>,
                val selectedGymId: Long,
                val apiUserState: ApiUserState,
            ) : StepState() {
                // Only the number of locations is printed
                override fun toString(): String =
                    "LocationListState(apiUserState=$apiUserState, locations=${locations.size}, selectedGymId=$selectedGymId)"
            }

            data class SelectedLocationState(
                val selectedLocation: WapLocationInfoEntity,
                val locationListState: LocationListState,
            ) : StepState() {
                /**
                 * Prints only the selected location's name, id and siteId instead of the whole
                 * entity.
                 */
                override fun toString(): String =
                    "SelectedLocationState(selectedLocation=${selectedLocation.contactInfo.name},${selectedLocation.id},${selectedLocation.siteId}, locationListState=$locationListState)"
            }

            data class UserAuthState(
                val userTokenState: UserTokenState,
                val identityUser: PrimaryUser?,
                val selectedLocationState: SelectedLocationState,
            ) : StepState() {

                /**
                 * These accessors reach through the nested states so callers don't have to walk
                 * the chain themselves.
                 */
                val tokenState get() = userTokenState

                val locations get() = selectedLocationState.locationListState.locations

                val selectedGymId get() = selectedLocationState.locationListState.selectedGymId

                /**
                 * Null whenever no identity user was resolved.
                 */
                val identityUserId: IdentityUserId? get() = identityUser?.id
            }
        }

        data class Complete(
            val initState: LocationState,
            val previousStep: SplashState
        ) : SplashState() {
            /**
             * True only for LocationState.Initialized; invoke uses it to decide whether a resumed
             * run rolls back.
             */
            val initialized get() = initState is LocationState.Initialized
        }
    }
}
