/*
 * Holds the last Connect user profile in memory only, null until one is set, and replaced by each
 * later call to setConnectUserProfile.
 */
package app.checkin

import app.model3.ConnectUserProfile
import app.remote.ConnectProfileCache
import kotlinx.coroutines.flow.MutableStateFlow

class UserProfileRepository : ConnectProfileCache {
    private val userProfileState = MutableStateFlow<ConnectUserProfile?>(null)
    override fun setConnectUserProfile(connectUserProfile: ConnectUserProfile?) {
        userProfileState.value = connectUserProfile
    }

    override fun getCachedConnectUserProfile(): ConnectUserProfile? =
        userProfileState.value
}
