/*
 * Reducer over the profile editor state: returns a copy whose emergency contact relationship holds
 * the value, marked Valid.
 */
package app.profile

import app.formfields.SubscriberClientProfileEditorState
import app.formfields.ValidationResult
import app.formfields.ValidationState

internal class ProfileValidatedEmergencyContactRelationshipUpdate(private val value: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
// Marked Valid as given; no check runs here.
return it.copy(emergencyContactRelationship = ValidationState.ValidatedState(value, ValidationResult.Valid))
    }
}
