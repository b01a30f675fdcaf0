/*
 * Looks up the client profile for the currently selected identity user and location subscriber by
 * passing both ids to GetSubscriberClientProfile. The selected user id is required, while the
 * location subscriber id is passed along as returned.
 */
package profile.interactor

import app.remote.FetchSource
import renmelix.interactor.GetSelectedIdentityUserId
import feature.location.interactor.GetSelectedLocationSubscriberId
import dorletec.ProfileLookupResult
import app.model3.AsyncFunction
import profile.params.ClientProfileParams

/**
 * Gets the client profile for the selected user and location
 */
class GetSelectedSubscriberClientProfile(
    private val getSubscriberClientProfile: GetSubscriberClientProfile,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : AsyncFunction<@JvmSuppressWildcards FetchSource, ProfileLookupResult> {

    override suspend fun invoke(param: FetchSource?): ProfileLookupResult {
        // A missing selected user id returns Unknown before the location subscriber id is read.
        val userId = getSelectedIdentityUserId() ?: return ProfileLookupResult.Unknown
        val locationSubscriberId = getSelectedLocationSubscriberId.getSubscriberId()
        // Only NetworkOnlySource forces a network load, so any other source or a null one leaves
        // it false; a null profile from the delegate becomes Unknown.
        return getSubscriberClientProfile(
            ClientProfileParams(
                identityUserId = userId,
                subscriberId = locationSubscriberId,
                forceNetworkLoad = (param == FetchSource.NetworkOnlySource)
            )
        ) ?: ProfileLookupResult.Unknown
    }

}
