/*
 * Merge extractor that gives selectPreferred the email opt-in field of an editor state, a Boolean
 * validation state.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState

internal data object EmailOptInExtractor : (SubscriberClientProfileEditorState) -> ValidationState<Boolean> {
    override fun invoke(editorState: SubscriberClientProfileEditorState) = editorState.emailOptIn
}
