/*
 * Loads the selected connect user's profile for the given fetch source and returns its numeric id.
 */
package renmelix.interactor

import app.model3.AsyncFunction
import app.remote.FetchSource
import feature.auth.model.NumericId
import feature.auth.model.NumericId.Companion.orZero
import profile.interactor.GetSelectedConnectUserProfile

class GetSelectedConnectUserId(
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile,
) : AsyncFunction<FetchSource, NumericId> {

    override suspend operator fun invoke(param: FetchSource?): NumericId {
        val userProfile = getSelectedConnectUserProfile.loadConnectUserProfile(param)
        // A missing profile or id yields the zero id instead of null.
        return userProfile?.id.orZero()
    }
}
