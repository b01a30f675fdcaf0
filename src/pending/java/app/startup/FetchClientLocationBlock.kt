package app.startup

import app.startup.InitializeApplicationData.SplashState
import request.params.MasterLocationIdParam
import splash.AuthState
import splash.LocationState

internal class FetchClientLocationBlock(
    private val userAuthState: SplashState.StepState.UserAuthState,
    private val initializeApplicationData: InitializeApplicationData
) : suspend () -> SplashState.CompleteState {
    override suspend fun invoke(): SplashState.CompleteState {
        when (userAuthState.tokenState) {
            is AuthState.Present -> {
                val brandId = initializeApplicationData.selectedSubscriberClientId()
                val legacyLocations = initializeApplicationData.legacyLocations()
                initializeApplicationData.credentialsManager.setLegacyLocations(legacyLocations)
                initializeApplicationData.credentialsManager.setSubscriberClientId(brandId)
            }
            else -> {}
        }
        val masterLocationId = initializeApplicationData.masterLocationId.resolveMasterLocationId(MasterLocationIdParam(userAuthState.selectedLocationState.selectedLocation.siteId.toInt(), userAuthState.selectedLocationState.selectedLocation.locationId))
        initializeApplicationData.credentialsManager.setMasterLocationId(masterLocationId.toInt())
        return SplashState.CompleteState(LocationState.Found(userAuthState.identityUserId, masterLocationId.toInt()), userAuthState)
    }
}
