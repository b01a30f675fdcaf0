/*
 * Checks an Attendance field against the liability waiver setting, and rejects NO only when the
 * waiver is both enabled and required.
 */
package app.formfields

import app.model.entity.Attendance
import profile.interactor.FieldResolver
import profile.interactor.GetLiabilityWaiver

class LiabilityWaiverValidator(private val getLiabilityWaiver: GetLiabilityWaiver) : FieldResolver<Attendance> {
    override suspend fun resolve(field: ValidationState<Attendance>, mode: FieldResolver.ResolveMode): ValidationResult {
        // The waiver is fetched again on each resolve call, and mode plays no part in the outcome.
        val liabilityWaiver = getLiabilityWaiver()

        return if (liabilityWaiver.enabled && liabilityWaiver.required) {
            if (field.value == Attendance.NO) {
                ValidationResult.Invalid(WaiverRequiredError)
            } else {
                ValidationResult.Valid
            }
        } else {
            ValidationResult.Valid
        }
    }

    /**
     * Marker target returned inside Invalid when the waiver must be accepted.
     */
    object WaiverRequiredError : ProfileEditorValidator.ValidationTarget
}
