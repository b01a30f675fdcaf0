/*
 * Replaces the editor state's home phone with the given text wrapped as pending, so it awaits
 * validation; other fields stay unchanged.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState

internal class ProfileHomePhoneUpdate(private val value: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
return it.copy(homePhone = ValidationState.PendingState(value))
    }
}
