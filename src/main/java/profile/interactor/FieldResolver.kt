/*
 * Defines a suspending check of one field state under a strict or lenient mode, plus a default
 * implementation.
 */
package profile.interactor

import app.formfields.ValidationResult
import app.formfields.ValidationState

interface FieldResolver<T> {
    suspend fun resolve(field: ValidationState<T>, resolveMode: ResolveMode): ValidationResult

    enum class ResolveMode {
        STRICT,
        LENIENT,
    }

    class DefaultFieldResolver<T : Any> : FieldResolver<T> {
        /**
         * Ignores both field and mode, so it always returns Valid.
         */
        override suspend fun resolve(
            field: ValidationState<T>,
            resolveMode: ResolveMode,
        ): ValidationResult = ValidationResult.Valid
    }
}
