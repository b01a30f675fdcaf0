package app.profile.merge

import app.formfields.BooleanFieldView
import app.formfields.DateRangeError
import app.formfields.ProfileBirthDateView
import app.formfields.ProfileEditorValidator.ValidationTarget
import app.formfields.StringFieldView
import app.formfields.ValidationState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun ValidationState<Boolean>.toBooleanFieldState(
    errorMapper: (ValidationTarget) -> String,
): BooleanFieldView {
    return BooleanFieldView(
        isEnabled = true,
        isEditable = true,
        errorText = ifValidated(errorMapper),
        state = value,
        initialValue = valueOrNull(),
    )
}

fun ValidationState<LocalDate>.toDateFieldState(
    required: Boolean,
    formatter: DateTimeFormatter,
    minDate: LocalDate,
    maxDate: LocalDate,
    genericErrorMapper: (ValidationTarget) -> String,
    dateErrorMapper: (DateRangeError) -> String,
): ProfileBirthDateView {
    return ProfileBirthDateView(
        isEnabled = required,
        isEditable = required,
        errorText = ifValidated { error ->
            if (error is DateRangeError) {
                dateErrorMapper(error)
            } else {
                genericErrorMapper(error)
            }
        },
        value = valueOrNull(),
        // LocalDate.MAX is shown as no date
        initialValue = valueOrNull()?.takeIf { it != LocalDate.MAX }?.format(formatter),
        dateFormatter = formatter,
        minAllowedDate = minDate,
        maxAllowedDate = maxDate,
    )
}

fun ValidationState<String>.toStringFieldState(
    required: Boolean,
    errorMapper: (ValidationTarget) -> String,
): StringFieldView {
    return StringFieldView(
        isEnabled = required,
        isEditable = required,
        errorText = ifValidated(errorMapper),
        value = valueOrNull(),
        initialValue = valueOrNull(),
    )
}
