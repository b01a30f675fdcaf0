/*
 * Merge extractor that returns an editor state's state field, a StateEntity validation state, for
 * selectPreferred in mergeProfiles.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model3.StateEntity

internal data object StateGetter : (SubscriberClientProfileEditorState) -> ValidationState<StateEntity> {
    override fun invoke(it: SubscriberClientProfileEditorState): ValidationState<StateEntity> {
        return it.state
    }
}
