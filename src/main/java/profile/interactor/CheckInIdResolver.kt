/*
 * Use case that turns a subscriber client id into that client's check-in id. It asks the
 * repository with the site id from the selected location. invoke and getCheckInId give the same
 * result.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.remote.CheckInRepository
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import feature.location.interactor.GetSelectedLocationSubscriberId
import profile.params.CheckInIdParam

/** Resolves the check-in id of a subscriber client in the selected gym. */
class CheckInIdResolver(
    private val checkInIdRepository: CheckInRepository,
    private val getSubscriberId: GetSelectedLocationSubscriberId
) : AsyncFunction<CheckInIdParam?, SubscriberClientCheckInId?> {

    override suspend operator fun invoke(param: CheckInIdParam?): SubscriberClientCheckInId? = getCheckInId(param)

    suspend fun getCheckInId(param: CheckInIdParam?): SubscriberClientCheckInId? {
        // A null param or a null client id returns null before any site lookup or repository call.
        val clientId = param?.subscriberClientId ?: return null
        // The site id is fetched again on every call, and only after the client id check passes.
        return checkInIdRepository.getSubscriberClientCheckInId(
            clientId = clientId,
            siteId = getSubscriberId.asSuspending()
        )
    }
}
