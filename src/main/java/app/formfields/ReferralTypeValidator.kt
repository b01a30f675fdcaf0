/*
 * Validates a referral-type field. Strict mode checks the value against the available referral
 * types, while lenient mode only checks that a code is present. Both modes pass whenever the field
 * is not marked required.
 */
package app.formfields

import app.model3.ReferralType
import profile.interactor.FieldResolver
import profile.interactor.GetReferralTypes
import profile.interactor.GetRequiredDorleTecFields

public class ReferralTypeValidator(
    private val getRequiredDorleTecFields: GetRequiredDorleTecFields,
    private val getReferralTypes: GetReferralTypes
) : FieldResolver<ReferralType> {


    object Missing : ProfileEditorValidator.ValidationTarget
    object NotAllowed : ProfileEditorValidator.ValidationTarget

    override suspend fun resolve(
        field: ValidationState<ReferralType>,
        mode: FieldResolver.ResolveMode
    ): ValidationResult = when (mode) {
        FieldResolver.ResolveMode.STRICT -> validateStrict(field)
        FieldResolver.ResolveMode.LENIENT -> validateLenient(field)
    }

    private suspend fun validateStrict(
        field: ValidationState<ReferralType>
    ): ValidationResult {
        if(!isRequired())return ValidationResult.Valid
        val list = getReferralTypes.invoke()
        // An empty list of types cannot constrain the value, so it passes.
        if(list.isEmpty()) return ValidationResult.Valid
        if(list.contains(field.value)) return ValidationResult.Valid
        // A blank value reports Missing, while a present code that is not in the list reports
        // NotAllowed.
        return if(isInvalid(field)) ValidationResult.Invalid(Missing) else ValidationResult.Invalid(NotAllowed)

    }

    private suspend fun validateLenient(
        field: ValidationState<ReferralType>
    ): ValidationResult = if (hasValue(field)) ValidationResult.Valid
                else if(isRequired()) ValidationResult.Invalid(Missing)
    else ValidationResult.Valid

    private fun isInvalid(field: ValidationState<ReferralType>) = !hasValue(field)

    private fun hasValue(field: ValidationState<ReferralType>):Boolean =
        field.value?.code.isNullOrBlank().not()

    /**
     * Fetched on every call rather than cached; lenient mode only reaches it when the value is
     * missing.
     */
    private suspend fun isRequired():Boolean{
        val result = getRequiredDorleTecFields.invoke()
        return result.referredBy
    }

}
