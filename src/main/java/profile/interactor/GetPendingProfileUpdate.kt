/*
 * Returns the repository's pending profile editor state as a StateFlow and ignores the param;
 * collectors receive its current value first, as with any StateFlow.
 */
package profile.interactor

import app.formfields.SubscriberClientProfileEditorState
import app.model.entity.SubscriberClientProfilePendingUpdateRepository
import app.model3.FlowUseCase
import kotlinx.coroutines.flow.StateFlow

class GetPendingProfileUpdate(
    private val subscriberClientProfilePendingUpdateRepository: SubscriberClientProfilePendingUpdateRepository
): FlowUseCase<Unit, SubscriberClientProfileEditorState> {

    override fun invoke(param: Unit?): StateFlow<SubscriberClientProfileEditorState> {
        return subscriberClientProfilePendingUpdateRepository.pendingUpdate
    }
}
