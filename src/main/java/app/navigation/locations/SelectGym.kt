/*
 * Switches the client to a new gym inside a force-logout observer. It clears the previous location
 * data and basic user, stores the gym id, loads gym info and site settings, then computes the
 * resulting client state. If a forced logout is observed during this, the handler logs a warning
 * and yields a logged-out state instead. Location lists are cached only for OK, error and
 * cancelled states.
 */
package app.navigation.locations

import app.location2.CredentialsManager
import app.presentation.ClientState
import app.sitesettings.GetSiteSettingsParam
import app.ticker.TickSource
import feature.location.interactor.GetGymInfo
import feature.location.interactor.GetSiteSettings
import profile.interactor.ClearLocationData
import profile.interactor.GetLocations
import profile.interactor.GetUserLoginStatus
import request.params.MasterLocationIdParam
import request.params.SelectGymParam
import app.model3.AsyncFunction
import timber.log.Timber

internal class SelectGym(
    private val credentialsManager: CredentialsManager,
    private val getSelectedSubscriberClientState: GetSelectedSubscriberClientState,
    private val clearLocationData: ClearLocationData,
    private val gymIdStorage: TickSource,
    private val getLegacyLocations: GetLocations,
    private val getGymInfo: GetGymInfo,
    private val getSiteSettings: GetSiteSettings,
    private val getMasterLocationId: GetMasterLocationId,
    private val getUserLoginStatus: GetUserLoginStatus
) : AsyncFunction<SelectGymParam, ClientState> {
    override suspend operator fun invoke(param: SelectGymParam?): ClientState =
        getUserLoginStatus.withForceLogoutObserver(
            onForceLogout = {
                Timber.tag("SelectGym")
                    .w("User was forced to log out while selecting a gym")
                ClientState.LoggedOutState(true)
            }
        ) {
            // A null param throws IllegalArgumentException before any stored data is cleared.
            requireNotNull(param)
            clearLocationData()
            credentialsManager.clearBasicUser()
            gymIdStorage.ticks = param.gymId

            val gymInfo = getGymInfo.loadGymInfo(
                gymId = param.gymId
            )
            credentialsManager.updateLocationInfo(gymInfo)
            // gymInfo.siteId is passed as a String here but converted with toInt for the master
            // location lookup below.
            getSiteSettings.asSuspending(GetSiteSettingsParam(siteId = gymInfo.siteId.toString()))
            // The client state is read only after gym info and site settings have been updated, so
            // it reflects the newly selected gym.
            val newClientState = getSelectedSubscriberClientState()
            // cache the locations.
            when (newClientState) {
                is ClientState.ClientOkState, ClientState.ErrorState, ClientState.CancelledState -> {
                    // The master location id is requested before the legacy location list is
                    // loaded and stored as the available locations.
                    getMasterLocationId.getMasterLocationId(MasterLocationIdParam(siteId = gymInfo.siteId.toInt(), locationId = gymInfo.locationId))
                    val locations = getLegacyLocations()
                    credentialsManager.updateAvailableLocations(availableLocations = locations)
                }
                else -> {
                    // Other states don't need the locations.
                }
            }
            // The state computed above is returned whether or not locations were cached.
            return@withForceLogoutObserver newClientState
        }
}
