/*
 * Checks a required text field against a fixed list of forbidden values. Whether the field is
 * required comes from the isRequired lambda, applied to the entity that getRequiredDorleTecFields
 * returns. A field that is not required always passes.
 */
package app.formfields

import app.model3.DorleTecRequiredFieldsEntity
import app.formfields.ProfileEditorValidator.Empty
import app.formfields.ProfileEditorValidator.ValidationTarget
import profile.interactor.FieldResolver
import profile.interactor.GetRequiredDorleTecFields

class StringDisallowListValidator(
    private val disallowedStrings: List<String>,
    private val getRequiredDorleTecFields: GetRequiredDorleTecFields,
    private val isRequired: DorleTecRequiredFieldsEntity.() -> Boolean,
): FieldResolver<String> {

    override suspend fun resolve(
        field: ValidationState<String>,
        mode: FieldResolver.ResolveMode,
    ): ValidationResult {
        // Fetched again on every resolve call; mode is not used.
        val requiredFields = getRequiredDorleTecFields()
        val required = isRequired(requiredFields)
        // A required null or blank value gives Empty. Otherwise, an exact, case-sensitive match in
        // disallowedStrings gives DisallowedMatch.
        return when {
            !required -> ValidationResult.Valid
            field.value.isNullOrBlank() -> ValidationResult.Invalid(Empty)
            disallowedStrings.contains(field.value) -> ValidationResult.Invalid(
                DisallowedMatch
            )
            else -> ValidationResult.Valid
        }
    }

    object DisallowedMatch : ValidationTarget
}
