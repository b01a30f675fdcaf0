/*
 * Replaces the editor state's emergency contact phone with the given text wrapped as pending,
 * leaving it to await validation, other fields unchanged.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState

internal class ProfileEmergencyContactPhoneUpdate(private val value: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
return it.copy(emergencyContactPhone = ValidationState.PendingState(value))
    }
}
