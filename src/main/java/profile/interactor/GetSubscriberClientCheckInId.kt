/*
 * Looks up a client's check-in id in the current location by passing the selected location's
 * subscriber id to the repository as the site id.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.remote.CheckInRepository
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.params.CheckInIdParam

/**
 * Get's the check in id of the selected user in the selected gym.
 */
class GetSubscriberClientCheckInId(
    private val checkInIdRepository: CheckInRepository,
    private val getSubscriberId: GetSelectedLocationSubscriberId
) : AsyncFunction<CheckInIdParam?, SubscriberClientCheckInId?> {

    override suspend fun invoke(param: CheckInIdParam?): SubscriberClientCheckInId? {
        // A null param or a null client id returns null without fetching the subscriber id or
        // calling the repository.
        return if (param != null && param.subscriberClientId != null) {
            val subscriberId = getSubscriberId.getSubscriberId()
            checkInIdRepository.getSubscriberClientCheckInId(
                clientId = param.subscriberClientId,
                siteId = subscriberId
            )
        } else {
            null
        }
    }
}
