/*
 * Sets the editor state's state field to the chosen state entity wrapped as pending, so it awaits
 * validation, leaving other fields unchanged.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model3.StateEntity

internal class ProfileStateUpdate(private val value: StateEntity) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
return it.copy(state = ValidationState.PendingState(value))
    }
}
