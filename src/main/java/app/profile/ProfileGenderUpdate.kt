/*
 * Sets the editor state's gender to the chosen option wrapped as pending, so it awaits validation,
 * while every other field keeps its current value.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationState
import app.model3.GenderOptionEntity

internal class ProfileGenderUpdate(private val value: GenderOptionEntity) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
return it.copy(gender = ValidationState.PendingState(value))
    }
}
