/*
 * Looks up the check-in id for the primary user's business link, keyed by that link's client id
 * and site id, and returns null without calling the repository when there is no link.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.remote.CheckInRepository
import renmelix.interactor.GetPrimaryUserBusinessLink

class GetPrimarySubscriberClientCheckInId(
    private val getPrimaryUserBusinessLink: GetPrimaryUserBusinessLink,
    private val checkInIdRepository: CheckInRepository,
) : AsyncFunction<Unit, com.weldaza.fma.core.domain.SubscriberClientCheckInId?> {

    override suspend fun invoke(input: Unit?): com.weldaza.fma.core.domain.SubscriberClientCheckInId? {
        return getPrimaryUserBusinessLink()?.businessLink?.let {
            checkInIdRepository.getSubscriberClientCheckInId(it.clientId, it.siteId)
        }
    }
}
