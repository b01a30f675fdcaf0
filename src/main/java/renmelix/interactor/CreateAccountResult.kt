package renmelix.interactor

import app.model3.AsyncFunction
import app.remote.SubscriberInfoRepository
import feature.location.interactor.GetSelectedLocationSubscriberId

/**
 * Whether the selected location's subscriber (site) has consumer identity, i.e. its clients' accounts are
 * identity accounts (which can have related users).
 */
class CreateAccountResult(
    private val subscriberInfoRepository: SubscriberInfoRepository,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : AsyncFunction<Unit, Boolean> {

    override suspend operator fun invoke(param: Unit?): Boolean {
        val siteId = getSelectedLocationSubscriberId.getSubscriberId().value
        return subscriberInfoRepository.getSubscriberInfo(siteId)?.hasConsumerIdentity == true
    }
}
