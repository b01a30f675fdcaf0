/*
 * Exposes a profile editor state's country field as a stateless, reusable function value.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model3.CountryEntity

internal data object CountryExtractor : (SubscriberClientProfileEditorState) -> ValidationState<CountryEntity> {
    /**
     * Hands back the field's existing validation state; nothing is checked or converted here.
     */
    override fun invoke(editorState: SubscriberClientProfileEditorState) = editorState.country
}
