/*
 * Sets the editor state's liability waiver agreement to the given attendance value wrapped as
 * pending, so it awaits validation, while every other field is kept.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model.entity.Attendance

internal class ProfileLiabilityWaiverUpdate(private val value: Attendance) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
return it.copy(liabilityWaiverAgreementState = ValidationState.PendingState(value))
    }
}
