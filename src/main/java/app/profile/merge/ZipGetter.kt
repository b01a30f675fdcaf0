/*
 * Function object returning the zip field's validation state from the profile editor state.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState

internal data object ZipGetter : (SubscriberClientProfileEditorState) -> ValidationState<String> {
    override fun invoke(it: SubscriberClientProfileEditorState): ValidationState<String> {
        return it.zip
    }
}
