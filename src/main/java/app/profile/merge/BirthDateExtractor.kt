/*
 * Exposes a profile editor state's birth-date field as a stateless, reusable function value.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import java.time.LocalDate

internal data object BirthDateExtractor : (SubscriberClientProfileEditorState) -> ValidationState<LocalDate> {
    /**
     * Returns the stored validation state unchanged, without revalidating it.
     */
    override fun invoke(editorState: SubscriberClientProfileEditorState) = editorState.birthDate
}
