/*
 * Checks a country field against the countries the region repository returns, giving Valid or
 * Invalid with one of the nested reasons.
 */
package app.formfields

import app.search.FindCountriesParam
import app.remote.RegionRepository
import profile.interactor.FieldResolver
import app.model3.CountryEntity

internal class CountryValidator(
    private val worldRegionsRepository: RegionRepository,
) : FieldResolver<CountryEntity> {
    override suspend fun resolve(
        field: ValidationState<CountryEntity>,
        mode: FieldResolver.ResolveMode,
    ): ValidationResult {
        // The list is fetched again on every call with default search parameters, and the mode
        // argument is not used.
        val availableCountries =
            worldRegionsRepository.getCountriesSuspend(param = FindCountriesParam())

        val country = field.value

        return when {
            country == null -> {
                ValidationResult.Invalid(CountryValidationResult.CountryMissing)
            }

            // The country is reported unsupported when the fetched list does not contain it, using
            // the list's contains check.
            country !in availableCountries -> {
                ValidationResult.Invalid(CountryValidationResult.CountryUnsupported)
            }

            else -> {
                ValidationResult.Valid
            }
        }
    }

    sealed class CountryValidationResult : ProfileEditorValidator.ValidationTarget {
        object CountryMissing : CountryValidationResult()

        object CountryUnsupported : CountryValidationResult()
    }
}
