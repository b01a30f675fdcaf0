/*
 * Outcome of a field check, either valid or invalid with a primary reason and extra reasons, plus
 * an operator that merges two outcomes.
 */
package app.formfields

sealed class ValidationResult {
    object Valid:ValidationResult()
    data class Invalid(
        val reason: ProfileEditorValidator.ValidationTarget,
        val additionalReasons: List<ProfileEditorValidator.ValidationTarget> = emptyList()
    ) : ValidationResult() {

        constructor(primaryReason: ProfileEditorValidator.ValidationTarget, vararg additionalReasons: ProfileEditorValidator.ValidationTarget): this(primaryReason, additionalReasons.toList())

        val allReasons = listOf(reason) + additionalReasons
    }

}

/**
 * Valid acts as identity. For example, Invalid(A) + Invalid(B, C) keeps A as the primary reason
 * and gives additional reasons B, C.
 */
operator fun ValidationResult.plus(other: ValidationResult): ValidationResult {
    return when (this) {
        ValidationResult.Valid -> other
        is ValidationResult.Invalid -> when (other) {
            ValidationResult.Valid -> this
            is ValidationResult.Invalid -> copy(
                additionalReasons = additionalReasons.plus(other.allReasons)
            )
        }
    }
}
