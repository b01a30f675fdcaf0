/*
 * Stateless function that reads the work phone field, with its validation state, from editor
 * state.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState

internal data object WorkPhoneExtractor : (SubscriberClientProfileEditorState) -> ValidationState<String> {
    override fun invoke(editorState: SubscriberClientProfileEditorState) = editorState.workPhone
}
