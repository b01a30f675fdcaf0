/*
 * Saves an edited subscriber client profile for the selected connect user and returns the profile
 * looked up again afterwards. The editor state is merged with the connect profile and the selected
 * location's subscriber id, saved through the repository, then read back through
 * GetSubscriberClientProfile. A missing connect profile or an empty lookup result throws
 * AppException.
 */
package profile.interactor

import app.formfields.SubscriberClientProfileEditorState
import app.profile.merge.toUserProfile
import app.remote.DorleTecRepository
import errors2.AppException
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.params.ClientProfileParams
import dorletec.ProfileLookupResult
import app.model3.AsyncFunction

class UpdateSubscriberClientProfile(
    private val subscriberClientProfileRepository: DorleTecRepository,
    private val getSelectedConnectUserProfile: GetSelectedConnectUserProfile,
    private val getSubscriberId: GetSelectedLocationSubscriberId,
    private val getSubscriberClientProfile: GetSubscriberClientProfile,
) : AsyncFunction<SubscriberClientProfileEditorState?, ProfileLookupResult> {

    override suspend fun invoke(param: SubscriberClientProfileEditorState?): ProfileLookupResult {
        val result: ProfileLookupResult
        when (param) {
            is SubscriberClientProfileEditorState -> {
                // Called with the default null source, so no network refresh is forced; a missing
                // selected user gives null and triggers the exception below.
                val profile = getSelectedConnectUserProfile.loadConnectUserProfile()
                if (profile == null) {
                    throw AppException("A connect profile must be configured before adding a subscriber user")
                } else {
                    // The same subscriberId feeds both the save and the following lookup, so both
                    // use one subscriber.
                    val subscriberId = getSubscriberId.getSubscriberId()
                    subscriberClientProfileRepository.saveSubscriberClientProfile(
                        param.toUserProfile(profile, subscriberId)
                    )

                    // A null lookup result is reported with the same message as a missing connect
                    // profile, so the two cases cannot be told apart by message.
                    result = getSubscriberClientProfile(
                        ClientProfileParams(
                            profile.identityUserId,
                            subscriberId,
                            true
                        )
                    ) ?: throw AppException("A connect profile must be configured before adding a subscriber user")
                }
            }

            else -> {
                // Only reachable for a null param, since the type check matches every non-null
                // value of the declared type.
                throw IllegalArgumentException()
            }
        }
        return result
    }
}
