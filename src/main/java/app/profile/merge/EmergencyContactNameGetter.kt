/*
 * Reads the emergency contact name's validation state from the profile editor state, used as a
 * function object.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState

internal data object EmergencyContactNameGetter : (SubscriberClientProfileEditorState) -> ValidationState<String> {
    override fun invoke(it: SubscriberClientProfileEditorState): ValidationState<String> {
        return it.emergencyContactName
    }
}
