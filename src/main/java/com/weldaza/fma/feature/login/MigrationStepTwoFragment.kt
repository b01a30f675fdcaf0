/*
 * Runs the second migration screen: a click on done validates the fields, sends one request built
 * from the typed email and password plus the names and country code from the navigation arguments,
 * and observes the result. Success opens a confirmation dialog, and dismissing it navigates to
 * login carrying the email. Failure shows a generic alert. The binding is shared state that exists
 * only between onViewCreated and onDestroyView, so every helper reaches views through safe calls
 * and does nothing once the view is gone.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.autocomplete.ApiResult
import auth4.MigrationRequest
import com.weldaza.fma.feature.authentication.CheckYourEmailDialog
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import app.binding2.EmailPasswordBinding
import app.login.nav.MigrationStepTwoDirections
import app.login.nav.MigrationStepTwoFragmentArgs
import app.login.nav.MigrationStepTwoViewModel
import feature.auth.model.RegistrationError
import text.getMessage
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.setupWithNavController

/**
 * Second step of the account migration: collects the email and a new password and submits them
 * together with the name and country code passed in the navigation arguments.
 */
internal class MigrationStepTwoFragment :
    Fragment(R.layout.fragment_migration_step_two) {

    /**
     * Tag under which the confirmation dialog is added to the child fragment manager.
     */
    companion object {
        private val TAG = MigrationStepTwoFragment::class.java.name
    }

    val navArgs: MigrationStepTwoFragmentArgs by navArgs()
    /**
     * Holds the views only while the fragment's view exists; it is null before onViewCreated and
     * after onDestroyView.
     */
    private var binding: EmailPasswordBinding? = null

    /** View model resolved for this fragment as its own store and saved state owner. */
    private val viewModel: MigrationStepTwoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy is unsynchronized, which relies on it being touched only from view callbacks on
        // the main thread.
        getViewModel<MigrationStepTwoViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = EmailPasswordBinding.bind(view).apply {
            appToolbar.toolbar.setupWithNavController(findNavController())
            // The email field starts filled from the navigation argument.
            email.setText(navArgs.param.email)
            doneButton.setDebouncedClickAction {
                // An invalid form sends nothing; the errors are already bound to the fields by
                // validateForm.
                if (validateForm()) {
                    showLoading(true)
                    // Each valid click calls migrate again and observes the new result with the
                    // view lifecycle, so updates stop when the view is destroyed.
                    viewModel.migrate(buildRequest()).observe(viewLifecycleOwner) { result ->
                        showLoading(false)
                        when (result) {
                            is ApiResult.Success -> showCheckEmailDialog()
                            is ApiResult.Failure -> showGenericError()
                            else -> Unit
                        }
                    }
                }
            }

            email.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any edit removes the current email error, so a message about the old text
                    // does not stay visible.
                    clearEmailError()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed views from being held.
        binding = null
    }

    /**
     * Build the [MigrationRequest] from form fields and navigation arguments.
     */
    private fun buildRequest(): MigrationRequest {
        // The names and country code come only from the navigation arguments, never from this
        // screen's fields.
        return MigrationRequest(
            email = binding?.email?.text.toString(),
            password = binding?.passwordLayout?.getPasswordText().toString(),
            firstName = navArgs.param.firstName,
            lastName = navArgs.param.lastName,
            countryCode = navArgs.param.countryCode,
        )
    }

    private fun showGenericError() {
        // If the fragment is detached, there is no context and no alert is shown.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.generic_error_message_header)
                .setMessage(R.string.generic_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
        }
    }

    /** Show the check-your-email confirmation dialog. */
    private fun showCheckEmailDialog() {
        CheckYourEmailDialog.newInstance(binding?.email?.text.toString()).apply {
            setDismissCallback {
                // The email is read again when the dialog is dismissed, not captured when it was
                // created.
                this@MigrationStepTwoFragment.findNavController().navigate(
                    MigrationStepTwoDirections.actionToLoginFragment(binding?.email?.text.toString()),
                )
            }
        }.show(childFragmentManager, TAG)
    }

    /**
     * Validate the email and password fields and show any errors.
     *
     * @return true if all fields are valid.
     */
    private fun validateForm(): Boolean {
        // Old errors are cleared first, so only this run's errors are displayed.
        clearValidationError()
        // Its return value is ignored; only the view model's error list decides the outcome.
        binding?.passwordLayout?.validate()

        val errors = viewModel.validateCredentials(
            email = binding?.email?.text.toString(),
            password = binding?.passwordLayout?.getPasswordText().toString(),
        )

        errors.forEach { error -> handleValidationError(error) }

        // For example, a single EmailTaken error sets the email field message and returns false.
        return errors.isEmpty()
    }

    /** Bind a validation error to the email form field. */
    private fun handleValidationError(error: RegistrationError) {
        context?.let {
            // Any other error kind shows no message but still blocks submission, because
            // validateForm counts it.
            when (error) {
                is RegistrationError.EmailTaken -> {
                    binding?.emailLayout?.error = error.getMessage(it)
                }
                is RegistrationError.PasswordMissing -> {
                    binding?.emailLayout?.error = error.getMessage(it)
                }
                else -> Unit
            }
        }
    }

    /** Clear validation errors on the email field. */
    private fun clearValidationError() {
        binding?.emailLayout?.error = null
    }

    /** Clear the email error when the email text changes. */
    private fun clearEmailError() {
        binding?.emailLayout?.error = null
    }

    /** Show or hide the loading overlay. */
    private fun showLoading(show: Boolean) {
        binding?.loadingOverlay?.container?.isVisible = show
    }
}
