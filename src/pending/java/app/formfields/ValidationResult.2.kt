package app.formfields

sealed class ValidationResult {
    object Valid: ValidationResult()
    data class Invalid(val reason: ValidationTarget, val additionalReasons: List<ValidationTarget> = listOf()): ValidationResult() {

        constructor(primaryReason: ValidationTarget, vararg additionalReasons: ValidationTarget): this(primaryReason, additionalReasons.toList())

        val allReasons: List<ValidationTarget> get() {
            return listOf(reason) + additionalReasons
        }
    }
}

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
