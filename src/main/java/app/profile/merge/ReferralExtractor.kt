/*
 * Reads the referredBy field, typed as ReferralType, from a profile editor state as a function
 * value.
 */
package app.profile.merge

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model3.ReferralType

internal data object ReferralExtractor : (SubscriberClientProfileEditorState) -> ValidationState<ReferralType> {
    /**
     * Passes the field's validation state through as is, with no checks of its own.
     */
    override fun invoke(editorState: SubscriberClientProfileEditorState) = editorState.referredBy
}
