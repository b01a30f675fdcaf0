/*
 * Saves the chosen connect profile to ConnectProfileCache, then passes the same profile to
 * StoreLegacyInfo.
 */
package renmelix.interactor

import app.remote.ConnectProfileCache
import auth.login.StoreLegacyInfo
import app.model3.AsyncFunction
import app.model3.ConnectUserProfile

class SetSelectedConnectUserProfile(
    private val selectedConnectUserProfileRepository: ConnectProfileCache,
    private val storeLegacyInfo: StoreLegacyInfo
) : AsyncFunction<ConnectUserProfile, Unit> {

    /**
     * Null is forwarded to both calls unchanged, and the cache call returns before storeLegacyInfo
     * runs.
     */
    override suspend operator fun invoke(userProfile: ConnectUserProfile?) {
        selectedConnectUserProfileRepository.setConnectUserProfile(userProfile)
        storeLegacyInfo(userProfile)
    }

}
