package app.formfields

import app.model.entity.Attendance

fun ValidationState<Attendance>.requiredValidation(
    required: Boolean,
    errorMapper: (ProfileEditorValidator.ValidationTarget) -> String?,
) = object : FieldView<Attendance, Boolean> {
    override val error: String? = ifValidated(errorMapper)

    override val isVisible: Boolean = required

    override val displayValue: Boolean = this@requiredValidation.value.booleanValue

    private val value = this@requiredValidation.value

    // Only a required field whose answer is not a plain yes is flagged
    override val isEnabled: Boolean = when (value) {
        Attendance.YES -> false
        Attendance.NO, Attendance.TENTATIVE -> required
    }
}
