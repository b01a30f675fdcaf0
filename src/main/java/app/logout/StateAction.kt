/*
 * Lists the actions applied to a subscriber client-profile editor state. Empty and Initial carry
 * no data. Update holds a function that turns the old state into a new one, and reduce applies it.
 * Save carries a CompletableDeferred to be completed with the saved profile entity.
 */
package app.logout

import app.formfields.SubscriberClientProfileEditorState
import app.model.entity.SubscriberClientProfileEntity
import kotlinx.coroutines.CompletableDeferred

sealed class StateAction {
    object Empty : StateAction()
    object Initial : StateAction()
    data class Update(val function: (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState) :
        StateAction() {
        inline fun reduce(state: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
            function(state)
    }

    data class Save(val result: CompletableDeferred<SubscriberClientProfileEntity>) : StateAction()
}
