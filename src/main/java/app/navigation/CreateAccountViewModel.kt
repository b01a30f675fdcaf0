/*
 * Holds the state of a multi-step account creation form. It exposes the country list and the
 * current step as LiveData. Account creation and the user-existence check run in viewModelScope,
 * and each reports its busy state through an isLoading callback. Email and form checks go to the
 * injected validators. The step starts at Step1 and only goToStep2 changes it, so the screen must
 * call that method once the first step passes.
 */
package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.account.signup.CreateIdentityUserParam
import app.account.signup.EmailInput
import app.account.signup.ValidateCreateAccountParam
import identity.CreateAccount
import identity.DoesUserExists
import app.auth.identity.EmailValidator
import app.auth.identity.RegistrationFormValidator
import app.autocomplete.ApiResult
import app.autocomplete.SuspendComposeResult
import app.autocomplete.composeResult
import app.model3.CountryEntity
import app.steps.StepType
import auth.login.GetWorldRegions
import auth4.CountriesParam
import feature.auth.model.RegistrationError
import feature.auth.model.UserType
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.Locale

class CreateAccountViewModel internal constructor(
    private val createAccount: CreateAccount,
    private val doesUserExists: DoesUserExists,
    private val validateEmailFormat: EmailValidator,
    private val validateCreateAccountForm: RegistrationFormValidator,
    getCountries: GetWorldRegions,
) : ViewModel() {

    /**
     * The country flow is collected only while this LiveData has active observers, and it is
     * cancelled along with viewModelScope.
     */
    val countriesState = getCountries(CountriesParam()).composeResult()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The step is kept private and mutable so that only this ViewModel can advance it, while
     * observers get a read-only view.
     */
    private val _step = MutableLiveData<StepType>(StepType.Step1)
    val step: LiveData<StepType> = _step

    /**
     * One result is emitted per collection. onStart sets loading to true before the call, and
     * onEach clears it when the wrapped result arrives.
     */
    fun createUserAccount(user: CreateIdentityUserParam, isLoading: (Boolean) -> Unit) =
        flow { emit(SuspendComposeResult.runSuspend { createAccount(user) }) }
            .onStart { isLoading(true) }
            .onEach { isLoading(false) }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * The country is chosen by matching the default locale. For example, locale country "FR" with
     * [US, FR] gives FR, and locale "JP" gives US, the first entry. An empty list returns null
     * rather than throwing from first().
     */
    fun findDefaultCountry(countries: List<CountryEntity>): CountryEntity? {
        return if (countries.isEmpty()) null
        else countries.find { it.code == Locale.getDefault().country } ?: countries.first()
    }

    fun validateCreateAccount(
        password: String,
        firstName: String,
        lastName: String,
        countryCode: String?
    ) = validateCreateAccountForm.invoke(
        ValidateCreateAccountParam(
            password,
            firstName,
            lastName,
            countryCode,
        )
    )

    /**
     * Loading is cleared only after the callback has run, so the busy state stays on while the
     * caller handles the ApiResult.
     */
    fun checkUser(email: String, isLoading: (Boolean) -> Unit, callback: (ApiResult<UserType>) -> Unit) {
        viewModelScope.launch {
            isLoading(true)
            val result = SuspendComposeResult.runSuspend { doesUserExists(EmailInput(email)) }
            callback.invoke(result)
            isLoading(false)
        }
    }

    fun goToStep2() {
        _step.value = StepType.Step2
    }

    fun validateEmail(email:String): RegistrationError?{
        return validateEmailFormat.invoke(email)
    }
}
