/*
 * Exposes a profile editor state's gender field as a stateless, reusable function value.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model3.GenderOptionEntity

/**
 * Being a data object, its toString yields the plain name GenderExtractor, which keeps logs
 * readable.
 */
internal data object GenderExtractor : (SubscriberClientProfileEditorState) -> ValidationState<GenderOptionEntity> {
    override fun invoke(editorState: SubscriberClientProfileEditorState) = editorState.gender
}
