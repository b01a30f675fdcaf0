/*
 * Decides whether the gender field passes, using the mode that resolve receives. Both modes ask
 * getRequiredDorleTecFields whether gender is required, and a field that is not required always
 * passes. Lenient mode only checks that a name is present. Strict mode also matches the value
 * against the options from getGenderOptions.
 */
package app.formfields

import app.model3.GenderOptionEntity
import app.search.GetGenderOptionsParam
import profile.interactor.FieldResolver
import profile.interactor.GetGenderOptions
import app.formfields.ProfileEditorValidator.ValidationTarget
import profile.interactor.GetRequiredDorleTecFields

class GenderValidator(
    private val getRequiredDorleTecFields: GetRequiredDorleTecFields,
    private val getGenderOptions: GetGenderOptions,
) : FieldResolver<GenderOptionEntity> {

    override suspend fun resolve(
        field: ValidationState<GenderOptionEntity>,
        mode: FieldResolver.ResolveMode,
    ): ValidationResult {
        return when (mode) {
            FieldResolver.ResolveMode.STRICT -> validateStrict(field)
            FieldResolver.ResolveMode.LENIENT -> validateLenient(field)
        }
    }

    private suspend fun validateLenient(field: ValidationState<GenderOptionEntity>): ValidationResult {
        return if (field.hasValue) {
            ValidationResult.Valid
        } else {
            when (isRequired()) {
                true -> ValidationResult.Invalid(RequiredError)
                false -> ValidationResult.Valid
            }
        }
    }

    /**
     * The required flag is read first, so the options are fetched only when gender is required.
     * The checks run in this order: an empty option list passes anything, and a listed value
     * passes even if its name is blank. After that, a blank name gives RequiredError. For example,
     * a name "X" that is missing from a non-empty list gives InvalidOptionError.
     */
    private suspend fun validateStrict(field: ValidationState<GenderOptionEntity>): ValidationResult {
        return when (isRequired()) {
            true -> {
                val genderOptions = getGenderOptions(GetGenderOptionsParam())
                when {
                    genderOptions.isEmpty() -> ValidationResult.Valid // no options to check against
                    // The match uses the entity's own equals.
                    genderOptions.contains(field.value) -> ValidationResult.Valid
                    field.isInvalid -> ValidationResult.Invalid(RequiredError)
                    else -> ValidationResult.Invalid(InvalidOptionError)
                }
            }
            false -> ValidationResult.Valid
        }
    }

    private val ValidationState<GenderOptionEntity>.isInvalid: Boolean
        get() = !hasValue

    /**
     * A null value, or a null, empty or whitespace-only name, counts as no value.
     */
    private val ValidationState<GenderOptionEntity>.hasValue: Boolean
        get() = !value?.name.isNullOrBlank()

    private suspend fun isRequired(): Boolean {
        return getRequiredDorleTecFields().gender
    }

    object RequiredError : ValidationTarget

    object InvalidOptionError : ValidationTarget
}
