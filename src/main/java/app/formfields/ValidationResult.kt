package app.formfields

sealed class ValidationResult {
    object Valid:ValidationResult()
    data class Invalid(
        val reason: ProfileEditorValidator.ValidationTarget,
        val additionalReasons: List<ProfileEditorValidator.ValidationTarget> = emptyList()
    ) : ValidationResult() {
        val allReasons = listOf(reason) + additionalReasons
    }

}
