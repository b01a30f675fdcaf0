/*
 * Finds the check-in id of the selected subscriber client by resolving the selected client id
 * through CheckInIdResolver, returning null when no client is selected.
 */
package profile.interactor

import app.renmelix.GetSelectedSubscriberClientIdUseCase
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import profile.params.CheckInIdParam
import app.model3.AsyncFunction

class GetSelectedSubscriberClientCheckInId(
    private val getSubscriberClientCheckInId: CheckInIdResolver,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase
) :
    AsyncFunction<Unit, SubscriberClientCheckInId?> {
    /**
     * The Unit param is ignored.
     */
    override suspend fun invoke(param: Unit?): SubscriberClientCheckInId? {
        val selectedClientId = getSelectedSubscriberClientId() ?: return null
        return getSubscriberClientCheckInId(CheckInIdParam(selectedClientId))
    }
}
