/*
 * Replaces the editor state's first name with the given text wrapped as pending, so it awaits
 * validation; other fields stay unchanged.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState

internal class ProfileFirstNameUpdate(private val value: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
return it.copy(firstName = ValidationState.PendingState(value))
    }
}
