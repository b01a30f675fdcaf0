/*
 * Keeps the validation state of every field of a subscriber profile editor as one immutable value,
 * with each field starting as an UnsetState with its own default. The private fields list is built
 * from the constructor values when an instance is created, so each copy() builds its own list.
 * validate and hasEmptyFields both read only that list. validate gives a verdict only once every
 * field is a ValidatedState, and then folds their results with ValidationResult's + operator.
 */
package app.formfields

import androidx.compose.runtime.internal.StabilityInferred
import app.formfields.ValidationState.PendingState
import app.formfields.ValidationState.UnsetState
import app.formfields.ValidationState.ValidatedState
import app.model.entity.Attendance
import java.time.LocalDate
import app.model3.CountryEntity
import app.model3.GenderOptionEntity
import app.model3.ReferralType
import app.model3.StateEntity

@StabilityInferred(parameters = 0)
data class SubscriberClientProfileEditorState(
    val liabilityWaiverAgreementState: ValidationState<Attendance> = UnsetState(Attendance.NO),
    val cellPhone: ValidationState<String> = UnsetState(null),
    val workPhone: ValidationState<String> = UnsetState(null),
    val homePhone: ValidationState<String> = UnsetState(null),
    val country: ValidationState<CountryEntity> = UnsetState<CountryEntity>(null),
    val address: ValidationState<String> = UnsetState<String>(null),
    val city: ValidationState<String> = UnsetState<String>(null),
    val state: ValidationState<StateEntity> = UnsetState<StateEntity>(null),
    val zip: ValidationState<String> = UnsetState(null),
    val emergencyContactName: ValidationState<String> = UnsetState(null),
    val emergencyContactRelationship: ValidationState<String> = UnsetState(null),
    val emergencyContactPhone: ValidationState<String> = UnsetState(null),
    val emergencyContactEmail: ValidationState<String> = UnsetState(null),
    val birthDate: ValidationState<LocalDate> = UnsetState(LocalDate.MAX),
    val gender: ValidationState<GenderOptionEntity> = UnsetState(null),
    val referredBy: ValidationState<ReferralType> = UnsetState(null),
    val firstName: ValidationState<String> = UnsetState(null),
    val middleName: ValidationState<String> = UnsetState(null),
    val lastName: ValidationState<String> = UnsetState(null),
    val emailOptIn: ValidationState<Boolean> = UnsetState(false),
) {
    enum class ValidationStatus {
        NOT_VALIDATED,
        VALID,
        INVALID
    }

    /**
     * A constructor field left out of this list is ignored by both validate and hasEmptyFields.
     */
    private val fields: List<ValidationState<*>> = listOf(
        liabilityWaiverAgreementState,
        cellPhone,
        workPhone,
        homePhone,
        country,
        address,
        city,
        state,
        zip,
        emergencyContactName,
        emergencyContactRelationship,
        emergencyContactPhone,
        emergencyContactEmail,
        birthDate,
        gender,
        referredBy,
        emailOptIn,
        firstName,
        middleName,
        lastName,
    )

    /**
     * @return [ValidationStatus.NOT_VALIDATED] when not every field is a [ValidatedState],
     * otherwise [ValidationStatus.VALID] when the combined result of all fields is valid
     * and [ValidationStatus.INVALID] when it is not
     */
    fun validate(): ValidationStatus {
        val validated = fields.filterIsInstance<ValidatedState<*>>()

        // One field still Unset or Pending returns NOT_VALIDATED before any result is combined.
        // For example, 19 validated fields out of 20 give NOT_VALIDATED.
        if (validated.size != fields.size) {
            return ValidationStatus.NOT_VALIDATED
        }

        // reduce never sees an empty list here, because fields always holds twenty entries. Any
        // combined result other than Valid maps to INVALID.
        return validated.map { it.result }
            .reduce { acc, it -> acc + it }
            .let {
                when (it) {
                    is ValidationResult.Valid -> ValidationStatus.VALID
                    else -> ValidationStatus.INVALID
                }
            }
    }

    fun hasEmptyFields(): Boolean {
        // Only PendingState counts as empty, and UnsetState does not, so a freshly built default
        // state returns false.
        val validated = fields.filterIsInstance<PendingState<*>>()
        return validated.isNotEmpty()
    }

}
