/*
 * Validates a country and province pair, but only when the fetched required-fields entity sets its
 * state flag. When that flag is set, a country must be present, and the provinces for that country
 * are fetched from the region repository. If that country has no provinces, only an absent
 * province is valid. Otherwise a province must be given and must be in the fetched list.
 */
package app.formfields

import app.search.FindProvincesParam
import app.remote.RegionRepository
import profile.interactor.FieldResolver
import profile.interactor.GetRequiredDorleTecFields
import app.model3.CountryEntity
import app.model3.StateEntity

internal class ProvinceValidator(
    private val getRequiredDorleTecFields: GetRequiredDorleTecFields,
    private val worldRegionsRepository: RegionRepository,
) : FieldResolver<Pair<CountryEntity, StateEntity>> {
    override suspend fun resolve(
        field: ValidationState<Pair<CountryEntity, StateEntity>>,
        mode: FieldResolver.ResolveMode,
    ): ValidationResult {
        val (country, state) = field.value

        val requiredFields = getRequiredDorleTecFields()

        if (!requiredFields.state) {
            return ValidationResult.Valid
        }

        if (country == null) {
            return ValidationResult.Invalid(ProvinceValidationResult.ProfileMissing)
        }

        val provinces =
            worldRegionsRepository.getProvincesSuspend(
                param = FindProvincesParam(country = country),
            )

        // A null or empty province list means the country has no provinces, so a given state
        // yields ProvinceRequired.
        return if (provinces.isNullOrEmpty()) {
            if (state == null) {
                ValidationResult.Valid
            } else {
                ValidationResult.Invalid(ProvinceValidationResult.ProvinceRequired)
            }
        } else {
            when {
                state == null -> {
                    ValidationResult.Invalid(ProvinceValidationResult.ProvinceMissing)
                }

                // The given state must equal an entry of the fetched list for contains to accept
                // it.
                provinces.contains(state) -> {
                    ValidationResult.Valid
                }

                else -> {
                    ValidationResult.Invalid(ProvinceValidationResult.ProvinceNotSupported)
                }
            }
        }
    }

    sealed class ProvinceValidationResult : ProfileEditorValidator.ValidationTarget {
        object ProvinceNotSupported : ProvinceValidationResult()

        object ProvinceMissing : ProvinceValidationResult()

        object ProvinceRequired : ProvinceValidationResult()

        object ProfileMissing : ProvinceValidationResult()
    }
}
