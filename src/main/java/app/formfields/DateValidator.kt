/*
 * Validates a date only when the fetched required-fields entity marks it required, then checks for
 * a missing value and the bounds.
 */
package app.formfields

import java.time.LocalDate
import profile.interactor.FieldResolver
import profile.interactor.GetRequiredDorleTecFields
import app.model3.DorleTecRequiredFieldsEntity

internal class DateValidator(
    private val getRequiredDorleTecFields: GetRequiredDorleTecFields,
    private val minDate: LocalDate,
    private val maxDate: LocalDate,
    private val isRequired: DorleTecRequiredFieldsEntity.() -> Boolean,
) : FieldResolver<LocalDate> {
    override suspend fun resolve(
        field: ValidationState<LocalDate>,
        mode: FieldResolver.ResolveMode,
    ): ValidationResult {
        // The required flags are fetched on every call, and isRequired picks which flag applies.
        val requiredFields = getRequiredDorleTecFields()

        if (!isRequired(requiredFields)) {
            return ValidationResult.Valid
        }

        val date = field.value

        // The missing-value check must come first, or LocalDate.MAX would be reported as too late.
        return when {
            // LocalDate.MAX marks a date that was not entered
            date == LocalDate.MAX -> {
                ValidationResult.Invalid(ProfileEditorValidator.Empty)
            }

            // Both bounds are inclusive, so a date equal to minDate or maxDate is valid.
            date.isBefore(minDate) -> {
                ValidationResult.Invalid(DateRangeError.DateTooEarly)
            }

            date.isAfter(maxDate) -> {
                ValidationResult.Invalid(DateRangeError.DateTooLate)
            }

            else -> {
                ValidationResult.Valid
            }
        }
    }
}
