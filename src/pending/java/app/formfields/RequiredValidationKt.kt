package app.formfields

import app.model.entity.Attendance

fun ValidatedField<Attendance>.requiredValidation(
    required: Boolean,
    errorMapper: (FieldValidator.ValidationTarget) -> String?,
) = object : FieldView<Attendance, Boolean> {
    override val error: String? = ifValidated(errorMapper)

    override val visible: Boolean = required

    override val displayValue: Boolean = this@requiredValidation.value.booleanValue

    private val value = this@requiredValidation.value

    // Only a required field whose answer is not a plain yes is flagged
    override val enabled: Boolean = when (value) {
        Attendance.YES -> false
        Attendance.NO, Attendance.TENTATIVE -> required
    }
}
