/*
 * Checks a string field against the fetched required-fields entity, failing with Empty only when
 * the supplied predicate marks it required.
 */
package app.formfields

import androidx.compose.runtime.internal.StabilityInferred
import profile.interactor.FieldResolver
import profile.interactor.GetRequiredDorleTecFields
import app.model3.DorleTecRequiredFieldsEntity

@StabilityInferred(parameters = 0)
class StringPresenceValidator(
    private val getRequiredDorleTecFields: GetRequiredDorleTecFields,
    private val isRequired: DorleTecRequiredFieldsEntity.() -> Boolean
) : FieldResolver<String> {

    override suspend fun resolve(
        field: ValidationState<String>,
        mode: FieldResolver.ResolveMode
    ): ValidationResult {
        // The required fields are fetched again on every call, and mode does not affect the
        // result.
        val requiredFields = getRequiredDorleTecFields()
        if (isRequired(requiredFields)) {
            // A null value counts as empty, as does a whitespace-only value such as "  ".
            val isEmpty = field.value?.isBlank() ?: true
            return if (isEmpty) {
                ValidationResult.Invalid(ProfileEditorValidator.Empty)
            } else {
                ValidationResult.Valid
            }
        }
        // A field that is not required passes with any value, including null.
        return ValidationResult.Valid
    }
}
