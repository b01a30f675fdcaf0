/*
 * A two-step sign-up screen. Step one asks only for an email and asks the view model whether that
 * user exists: a new user moves on to step two, and a known user gets a dialog that leads to
 * login. Step two collects a password, both names and a country chosen from a list loaded through
 * countriesState, then validates them and submits a CreateIdentityUserParam. The view model's step
 * LiveData decides which fields are visible and what the Next button runs, and the email field's
 * enabled state is how verifyFields tells the steps apart. Failures become field errors or one
 * error dialog, and success shows a check-your-email dialog whose dismissal navigates to login.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.autocomplete.ApiResult
import app.autocomplete.AutoCompleteAdapter
import app.binding2.SignUpBinding
import app.navigation.CreateAccountFragmentDirections
import app.navigation.CreateAccountViewModel
import navigation.setupWithNavController
import app.profile.merge.toLocaleOptions
import app.account.signup.CreateIdentityUserParam
import app.steps.StepType
import com.weldaza.fma.app.network.NetworkUnavailableException
import errors.ErrorException
import feature.auth.model.LoginError2
import feature.auth.model.RegistrationError
import feature.auth.model.UserType
import com.weldaza.fma.feature.common.view.hideKeyboard
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.common.view.showKeyboard
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import payment.authentication.ApiException
import text.getMessage
import app.model3.CountryEntity
import com.weldaza.horizonfitnesscenter.R
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.androidx.viewmodel.ext.android.viewModel

@Keep
@Instrumented
class CreateAccountFragment :
    Fragment(R.layout.fragment_create_account) {

    /**
     * Resolved through Koin. It holds the current step and the countries result, which the
     * observers in onViewCreated react to.
     */
    private val viewModel: CreateAccountViewModel by viewModel()

    /**
     * Set at the end of onViewCreated and cleared in onDestroyView, so every helper reads it
     * null-safely and does nothing while no view exists.
     */
    private var binding: SignUpBinding? = null

    /**
     * Clears the first-name error as soon as the user edits the field, so a stale message does not
     * stay next to new input.
     */
    private fun firstNameWatcher(binding: SignUpBinding): TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NOT NEEDED
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // DO NTO NEED
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                binding.firstNameInputLayout.error = null
            }
        }

    /**
     * Called at the start of each validation pass, so only errors from the current attempt are
     * shown.
     */
    private fun clearErrors() {
        binding?.apply {
            emailLayout.error = null
            firstNameInputLayout.error = null
            lastNameInputLayout.error = null
            countryLayout.error = null
        }
    }

    /**
     * Reuses a dialog already added under the same tag rather than building a second one, and
     * attaches the dismiss-to-login callback in both cases.
     */
    private fun createAccountSuccess() {
        val dialog = childFragmentManager.findFragmentByTag("CheckYourEmailDialog") as? CheckYourEmailDialog
            ?: CheckYourEmailDialog.newInstance(binding?.email?.text.toString())
        reattachSuccessDialogListener(dialog)
        dialog.show(childFragmentManager, "CheckYourEmailDialog")
    }

    /**
     * Returns null when the countries are not loaded successfully or when the typed text matches
     * no country name. The match ignores case, so "france" finds an entry named "France" and
     * yields its code.
     */
    private fun getCountryCodeString(): String? =
        (viewModel.countriesState.value as? ApiResult.Success)?.let { success ->
            val countryName = binding?.country?.text.toString()
            success.value.find { countryName.equals(it.name, ignoreCase = true) }?.code
        }

    private fun getFirstNameString(): String {
        val setString = binding?.firstName?.text.toString()
        // Strips every character up to and including a space from both ends, which covers tabs and
        // newlines as well, so "  Ann\t" becomes "Ann".
        return setString.trim { it <= ' ' }
    }

    private fun getLastNameString(): String {
        val setString = binding?.lastName?.text.toString()
        return setString.trim { it <= ' ' }
    }

    private fun getUsernameString(): String {
        val setString = binding?.email?.text.toString()
        return setString.trim { it <= ' ' }
    }

    /**
     * Only UserType.NewUser advances to step two. Any other type shows an alert, and its OK button
     * navigates to the login screen.
     */
    private fun goNextStep(value: UserType) {
        if (value == UserType.NewUser) {
            viewModel.goToStep2()
        } else {
            // The alert needs an Activity context, so nothing is shown while the fragment is
            // detached.
            activity?.let {
                val app = getString(R.string.app_name)
                val message = getString(R.string.create_account_user_already_exists, app)
                com.google.android.material.dialog.MaterialAlertDialogBuilder(it)
                    .setTitle(R.string.create_an_account_email_exists_title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        findNavController().navigate(
                            CreateAccountFragmentDirections.actionToLoginFragment(),
                        )
                    }.create()
                    .show()
            }
        }
    }

    /**
     * Only a LoginError2.InvalidFieldsError inside an ErrorException is spread over the fields,
     * one call per invalid parameter. Every other error goes to the dialog path.
     */
    private fun handleCreateAccountError(error: Throwable) {
        if (error is ErrorException) {
            when (val domainError = error.error) {
                is LoginError2.InvalidFieldsError -> {
                    for (it in domainError.invalidParameters) {
                        handleValidationError(it)
                    }
                }

                else -> {
                    showError(error)
                }
            }
        } else {
            showError(error)
        }
    }

    private fun handleStepOne() {
        if (verifyFields()) {
            // The loading overlay follows the isLoading callback. A successful result goes to
            // goNextStep, and a failure opens an error dialog.
            viewModel.checkUser(
                email = getUsernameString(),
                isLoading = { isLoading ->
                    showLoading(isLoading)
                },
                callback = { userType ->
                    when (userType) {
                        is ApiResult.Success -> goNextStep(userType.value)
                        is ApiResult.Failure -> showError(userType.error)
                    }
                },
            )
        }
    }

    private fun handleStepTwo() {
        if (verifyFields()) {
            // Country code may be null here if the typed country matches no entry, although
            // verifyFields has already passed by this point.
            val params = CreateIdentityUserParam(
                email = getUsernameString(),
                password = getPasswordString(),
                firstName = getFirstNameString(),
                lastName = getLastNameString(),
                countryCode = getCountryCodeString(),
            )

            // The returned LiveData is tied to the view lifecycle, so its result is dropped once
            // the view is destroyed.
            viewModel
                .createUserAccount(params) { isLoading ->
                    showLoading(isLoading)
                }.observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResult.Success -> createAccountSuccess()
                        is ApiResult.Failure -> handleCreateAccountError(it.error)
                    }
                }
        }
    }

    private fun handleValidationError(it: RegistrationError) {
        // Each RegistrationError variant is shown under one fixed input layout. Variants not named
        // here are ignored.
        val binding = binding ?: return
        when (it) {
            RegistrationError.NetworkFailure -> {
                binding.lastNameInputLayout.error =
                    it.getMessage(binding.lastNameInputLayout.context)
            }

            RegistrationError.Cancelled -> {
                binding.firstNameInputLayout.error =
                    it.getMessage(binding.firstNameInputLayout.context)
            }

            RegistrationError.Timeout,
            RegistrationError.Offline,
            -> {
                binding.countryLayout.error =
                    it.getMessage(binding.countryLayout.context)
            }

            is RegistrationError.UnknownError -> {
                // The message is wrapped in an ApiException, which is not a
                // NetworkUnavailableException, so this always ends in the generic error dialog.
                showError(
                    ApiException(
                        it.getMessage(
                            binding.lastNameInputLayout.context,
                        ),
                    ),
                )
            }

            else -> Unit
        }
    }

    /**
     * Only NetworkUnavailableException gets the network dialog. Any other throwable gets the
     * generic one.
     */
    private fun showError(error: Throwable) {
        if (error is NetworkUnavailableException) {
            showErrorDialog(NetworkErrorDialog())
        } else {
            showErrorDialog(GenericErrorDialog())
        }
    }

    private fun showErrorDialog(errorDialog: DialogFragment) {
        // Any error dialog still showing under the shared tag is dismissed first, so at most one
        // error dialog is stacked on the screen.
        val existingDialog =
            childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) as DialogFragment?
        existingDialog?.dismiss()
        errorDialog.show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    private fun showLoading(isLoading: Boolean) {
        binding?.loadingOverlay?.container?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Returns false when there is no view. The email field is enabled only on step one, so that
     * state chooses which checks run.
     */
    private fun verifyFields(): Boolean {
        val binding = binding ?: return false
        clearErrors()
        if (binding.email.isEnabled) {
            // Email is the only editable field on step 1
            viewModel.validateEmail(getUsernameString())?.let {
                binding.emailLayout.error =
                    it.getMessage(binding.email.context)
                return false
            }
        } else {
            // The password check runs before the other checks and is not short-circuited, so
            // password problems and empty-field errors appear together in one pass.
            val passwordIsGood = binding.passwordView.validate()
            val emptyFields =
                viewModel.validateCreateAccount(
                    getPasswordString(),
                    getFirstNameString(),
                    getLastNameString(),
                    getCountryCodeString(),
                )
            emptyFields.forEach {
                handleValidationError(it)
            }
            // Either a failed password check or any reported field error blocks submission.
            if (emptyFields.isNotEmpty() || !passwordIsGood) {
                return false
            }
        }
        return true
    }

    /**
     * Dropping the binding here keeps late network callbacks from touching views that no longer
     * exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val signUpBinding = SignUpBinding.bind(view)
        val appToolbar = signUpBinding.appToolbar.toolbar
        appToolbar.title = getString(R.string.create_account)
        appToolbar.setupWithNavController(findNavController())
        // On the keyboard's Next action the Next button is clicked only when the email is
        // non-empty and the button is enabled. Returning false lets the default focus handling
        // still run.
        signUpBinding.email.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (textView.text.isNotEmpty() && signUpBinding.buttonNext.isEnabled) {
                    signUpBinding.buttonNext.performClick()
                }
            }
            false
        }
        signUpBinding.firstName.addTextChangedListener(firstNameWatcher(signUpBinding))
        signUpBinding.lastName.addTextChangedListener(lastNameWatcher(signUpBinding))
        signUpBinding.country.addTextChangedListener(countryWatcher(signUpBinding))

        // Tapping the country field clears its error and hides the keyboard, since the value is
        // picked from the drop-down list.
        signUpBinding.country.setOnClickListener {
            signUpBinding.countryLayout.error = null
            it.hideKeyboard()
        }

        signUpBinding.countryLayout.setEndIconOnClickListener {
            it.hideKeyboard()
            signUpBinding.country.showDropDown()
        }

        signUpBinding.lastName.run {
            // On Next from the last name, focus leaves the text fields and the country list opens
            // directly. Returning true consumes the action, so focus does not move on by itself.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    signUpBinding.lastName.hideKeyboard()
                    signUpBinding.lastName.clearFocus()
                    signUpBinding.country.showDropDown()
                    true
                } else {
                    false
                }
            }
        }

        showLoading(true)
        // A failed country load pops this screen, because step two cannot produce a country code
        // without the list.
        viewModel.countriesState.observe(viewLifecycleOwner) { result ->
            showLoading(false)
            if (result is ApiResult.Success) {
                val list = ArrayList<AutoCompleteAdapter.SuggestionItem<CountryEntity>>()
                // The adapter starts from an empty list and is filled through updateItems. It also
                // acts as the validator for the country text field.
                val myAdapter by lazy(LazyThreadSafetyMode.NONE) {
                    AutoCompleteAdapter(
                        layoutInflater,
                        R.layout.autocomplete_row,
                        0,
                        list,
                        null,
                        0.0,
                    )
                }
                signUpBinding.country.setAdapter(myAdapter)
                signUpBinding.country.setValidator(myAdapter)
                myAdapter.updateItems((result as ApiResult.Success).value.toLocaleOptions())
                // A default country, when the view model finds one, is written into the field, so
                // the user may not need to pick one.
                viewModel.findDefaultCountry(result.value)?.let { default ->
                    signUpBinding.country.setText(default.toString(), true)
                }
            } else if (result is ApiResult.Failure) {
                // Countries could not be loaded, go back
                findNavController().popBackStack()
            }
        }

        // A null step leaves the screen as it is. Each branch replaces the Next button's action,
        // so the button always runs the handler for the visible step.
        viewModel.step.observe(viewLifecycleOwner) { currentStep ->
            when (currentStep) {
                StepType.Step1 -> {
                    signUpBinding.accountFields.visibility = View.GONE
                    signUpBinding.email.isEnabled = true
                    signUpBinding.buttonNext.setDebouncedClickAction({
                        handleStepOne()
                    })
                }

                StepType.Step2 -> {
                    signUpBinding.accountFields.visibility = View.VISIBLE
                    // Disabling email here is what switches verifyFields to the step-two checks.
                    signUpBinding.email.isEnabled = false
                    // Posted so the search runs after accountFields has been laid out as visible.
                    // The focused view below the email gets focus and the keyboard.
                    signUpBinding.email.post {
                        signUpBinding.email
                            .focusSearch(View.FOCUS_DOWN)
                            ?.also {
                                it.requestFocus()
                                it.showKeyboard()
                            }
                    }
                    signUpBinding.buttonNext.setDebouncedClickAction({
                        handleStepTwo()
                    })
                }

                null -> Unit
            }
        }

        // Reattach callback if the dialog already exists
        val existingDialog =
            childFragmentManager.findFragmentByTag("CheckYourEmailDialog") as? CheckYourEmailDialog
        reattachSuccessDialogListener(existingDialog)

        // Assigned last, so the binding is only exposed once every listener and observer is wired.
        binding = signUpBinding
    }

    /**
     * Clears the last-name error on each edit, the same way the first-name watcher does.
     */
    private fun lastNameWatcher(binding: SignUpBinding) =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NOT NEEDED
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // NOT NEEDED
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                binding.lastNameInputLayout.error = null
            }
        }

    /**
     * Clears the country error on each edit, including text set by selecting from the drop-down.
     */
    private fun countryWatcher(binding: SignUpBinding) =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // NO NEEDED
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // NO NEEED
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                binding.countryLayout.error = null
            }
        }

    private fun getPasswordString(): String = binding?.passwordView?.getPasswordText().toString()

    /**
     * Dismissing the success dialog always leads to the login screen. A null dialog is ignored.
     */
    private fun reattachSuccessDialogListener(dialog: CheckYourEmailDialog?) {
        dialog?.setDismissCallback {
            findNavController().navigate(
                CreateAccountFragmentDirections.actionToLoginFragment(),
            )
        }
    }

    companion object {
        /**
         * Shared by showErrorDialog for both lookup and show, so a new error dialog replaces the
         * previous one.
         */
        const val ERROR_DIALOG_TAG = "create_account_error_dialog"
    }
}
