/*
 * Final splash step that resolves and stores the master location for the chosen site, then reports
 * initialization as complete. For a fresh token it first copies the selected subscriber client id
 * and the legacy locations into the credentials manager. Every token state then looks up the
 * master location id, stores it and returns it alongside the user's identity id.
 */
package app.startup

import app.startup.InitializeApplicationData.SplashState
import request.params.MasterLocationIdParam
import splash.LocationState

internal class FetchClientLocationBlock(
    private val userAuthState: SplashState.StepState.UserAuthState,
    private val initializeApplicationData: InitializeApplicationData
) : suspend () -> SplashState.Complete {
    override suspend fun invoke(): SplashState.Complete {
        when (userAuthState.tokenState) {
            is UserTokenState.Fresh -> {
                val brandId = initializeApplicationData.getSelectedSubscriberClientId()
                val legacyLocations = initializeApplicationData.getLegacyLocations()
                initializeApplicationData.credentialsManager.setSiteLocations(legacyLocations)
                initializeApplicationData.credentialsManager.storeSubscriberId(brandId)
            }
            else -> {}
        }
        // The lookup uses the selected location's site id converted to Int and its location id.
        val masterLocationId = initializeApplicationData.getMasterLocationId.getMasterLocationId(MasterLocationIdParam(userAuthState.selectedLocationState.selectedLocation.siteId.toInt(), userAuthState.selectedLocationState.selectedLocation.locationId))
        initializeApplicationData.credentialsManager.setMasterLocationId(masterLocationId.toInt())
        return SplashState.Complete(LocationState.Initialized(userAuthState.identityUserId, masterLocationId.toInt()), userAuthState)
    }
}
