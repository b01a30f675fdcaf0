/*
 * Extension functions that turn a ValidationState holding a boolean, date or string into the
 * matching form field view. Each passes its caller-supplied error mapper through ifValidated and
 * takes entity from valueOrNull().
 */
package app.profile.merge

import app.formfields.BooleanFieldView
import app.formfields.DateRangeError
import app.formfields.ProfileBirthDateView
import app.formfields.ProfileEditorValidator.ValidationTarget
import app.formfields.StringFieldView
import app.formfields.ValidationState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Unlike the date and string mappers, this field is always visible and enabled with no required
 * flag. displayValue takes the raw value, while entity uses valueOrNull().
 */
fun ValidationState<Boolean>.toBooleanFieldState(
    errorMapper: (ValidationTarget) -> String,
): BooleanFieldView {
    return BooleanFieldView(
        isVisible = true,
        isEnabled = true,
        error = ifValidated(errorMapper),
        displayValue = value,
        entity = valueOrNull(),
    )
}

/**
 * Visibility and enabled state both follow required, so a field that is not required is hidden and
 * disabled.
 */
fun ValidationState<LocalDate>.toDateFieldState(
    required: Boolean,
    formatter: DateTimeFormatter,
    minDate: LocalDate,
    maxDate: LocalDate,
    genericErrorMapper: (ValidationTarget) -> String,
    dateErrorMapper: (DateRangeError) -> String,
): ProfileBirthDateView {
    return ProfileBirthDateView(
        visible = required,
        enabled = required,
        error = ifValidated { error ->
            if (error is DateRangeError) {
                dateErrorMapper(error)
            } else {
                genericErrorMapper(error)
            }
        },
        entity = valueOrNull(),
        // LocalDate.MAX is shown as no date
        displayValue = valueOrNull()?.takeIf { it != LocalDate.MAX }?.format(formatter),
        formatter = formatter,
        minDate = minDate,
        maxDate = maxDate,
    )
}

/**
 * Same shape as the date mapper, but entity and displayValue both come straight from valueOrNull()
 * with no formatting.
 */
fun ValidationState<String>.toStringFieldState(
    required: Boolean,
    errorMapper: (ValidationTarget) -> String,
): StringFieldView {
    return StringFieldView(
        isVisible = required,
        isEnabled = required,
        error = ifValidated(errorMapper),
        entity = valueOrNull(),
        displayValue = valueOrNull(),
    )
}
