/*
 * Loads the profile result for the primary user at the selected location's subscriber, and returns
 * ProfileLookupResult.Unknown when either the identity info or the profile lookup gives null.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.remote.FetchSource
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.params.ClientProfileParams
import dorletec.ProfileLookupResult

internal class GetPrimarySubscriberClientProfile(
    private val getSubscriberClientProfile: GetSubscriberClientProfile,
    private val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) : AsyncFunction<FetchSource, ProfileLookupResult> {
    override suspend operator fun invoke(input: FetchSource?): ProfileLookupResult {
        val primaryUserIdentityInfo = getPrimaryUserIdentityInfo()
            ?: return ProfileLookupResult.Unknown
        // Only NetworkOnlySource forces a network load; any other source, or a null input, leaves
        // forceNetworkLoad false.
        val params = ClientProfileParams(
            identityUserId = primaryUserIdentityInfo.id,
            subscriberId = getSelectedLocationSubscriberId.getSubscriberId(),
            forceNetworkLoad = input == FetchSource.NetworkOnlySource
        )
        return getSubscriberClientProfile(params) ?: ProfileLookupResult.Unknown
    }
}
