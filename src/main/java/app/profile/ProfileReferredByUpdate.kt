/*
 * Sets the editor state's referred-by field to the chosen referral type wrapped as pending, so it
 * awaits validation, leaving other fields unchanged.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model3.ReferralType

internal class ProfileReferredByUpdate(private val value: ReferralType) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
return it.copy(referredBy = ValidationState.PendingState(value))
    }
}
