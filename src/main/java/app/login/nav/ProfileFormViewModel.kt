/*
 * Supports a profile form. It starts loading the list of countries when the ViewModel is created,
 * and it validates the first name, last name and country code through one validator.
 */
package app.login.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.account.signup.AccountField
import app.auth.identity.SingleFieldValidator
import app.autocomplete.ApiResult
import app.autocomplete.composeResult
import app.model3.CountryEntity
import auth.login.GetWorldRegions
import auth4.CountriesParam
import feature.auth.model.RegistrationError

class ProfileFormViewModel(
    getCountries: GetWorldRegions,
    private val validate: SingleFieldValidator
) : ViewModel() {

    /**
     * This is set up during construction, so the countries request is built once for each
     * ViewModel. The getter is not kept as a field, and asLiveData collects the flow only while
     * the result is observed.
     */
    val countries: LiveData<ApiResult<List<CountryEntity>>> =
        getCountries(CountriesParam()).composeResult().asLiveData(viewModelScope.coroutineContext)

    fun validateInput(firstName: String, lastName: String, countryCode: String?): List<RegistrationError> {
        // Errors follow field order, and a null country code is passed to the validator unchanged.
        val errors = mutableListOf<RegistrationError>()
        errors.addAll(validate(AccountField.FirstName(firstName)))
        errors.addAll(validate(AccountField.LastName(lastName)))
        errors.addAll(validate(AccountField.Country2(countryCode)))
        return errors
    }
}
