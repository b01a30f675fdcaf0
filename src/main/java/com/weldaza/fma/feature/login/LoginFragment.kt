/*
 * Runs a username and password sign-in screen. The view model's loginResult LiveData sends each
 * outcome to handleValidationResult or handleSignInError, which toggle a loading overlay, show
 * field or banner messages, or leave the screen. onViewCreated binds the inflated layout once and
 * wires all listeners, observers and initial values there, so the LoginBinding extensions assume
 * that binding exists. Global settings decide which social sign-in buttons are visible, and their
 * click handlers are attached only when those settings load. A completed authorization ends the
 * hosting activity with RESULT_OK, while migration, account creation and social sign-in continue
 * through the navigation graph.
 */
package com.weldaza.fma.feature.login

import android.app.Activity
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.snackbar.Snackbar
import com.mindbodyonline.connect.utils.OpenIdProvider
import app.customtabs.applyBrandTheme
import app.binding2.LoginBinding
import app.binding2.MessageBinding
import app.model3.LoginError2
import app.login.LoginApiException
import app.login.nav.LoginFragmentArgs
import app.login.nav.LoginFragmentDirections
import app.login.nav.LoginViewModel
import app.ui.error.setMessageVisibility
import app.ui.error.showErrorMessage
import app.ui.error.showThrowableError
import app.autocomplete.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.util.trim
import navigation.setNavigationClickListener
import app.auth.login.LoginStatus

/**
 * Inflates fragment_login through the Fragment constructor, so onViewCreated only has to bind the
 * existing view.
 */
open class LoginFragment : Fragment(R.layout.fragment_login) {

    private val viewModel: LoginViewModel by viewModel()

    /**
     * Supplies userEmail, which is copied into the username field when the view is created.
     */
    private val navArgs: LoginFragmentArgs by navArgs()

    /**
     * Called first in both result handlers, so a field error from an earlier attempt never stays
     * next to a newer outcome.
     */
    private fun LoginBinding.clearFieldErrors() {
        clearUsernameError()
        clearPasswordError()
    }

    /**
     * Turns a failed login into UI. LoginApiException is mapped through its LoginError2 to a
     * navigation, a dialog or a banner, and any other throwable gets the generic throwable
     * display. Every branch falls through to setLoading(false), so an overlay shown after
     * VALIDATION_SUCCESS is removed whatever the failure.
     */
    private fun LoginBinding.handleSignInError(
        messageLayout: MessageBinding,
        error: Throwable
    ) {
        clearFieldErrors()
        when (error) {
            is LoginApiException -> {
                // Subtypes that carry data are matched with "is", while LockedOut, AccountDisabled
                // and Timeout are matched as single values.
                when (val loginError = error.loginError()) {
                    is LoginError2.LoginErrorMigrationRequired -> {
                        // The error carries the account's username and profile fields, which seed
                        // the migration flow.
                        navigateToMigration(loginError)
                    }

                    is LoginError2.LoginErrorManualMigrationRequired -> {
                        showManualMigrationDialog()
                    }

                    is LoginError2.LoginErrorAttempt -> {
                        // Make sure the warning message is visible
                        messageLayout.showErrorMessage(R.string.login_error_invalid_login_title, R.string.login_error_invalid_login)
                    }

                    LoginError2.LoginErrorLockedOut -> {
                        messageLayout.showErrorMessage(R.string.login_error_account_locked_title, R.string.login_error_account_locked)
                    }

                    LoginError2.LoginErrorAccountDisabled -> {
                        messageLayout.showErrorMessage(
                            R.string.generic_error_message_header,
                            R.string.generic_error_message_sub_header
                        )
                    }

                    // Shown with isError = false and an action that resends the verification email
                    // for the username currently in the field.
                    LoginError2.LoginErrorTimeout -> {
                        messageLayout.showErrorMessage(
                            R.string.login_error_unverified_title,
                            R.string.login_error_unverified_subhead,
                            isError = false
                        ) {
                            // A property holding a receiver lambda is called like a function with
                            // the receiver passed first, so the binding is given explicitly here.
                            resendVerificationAction(this, messageLayout)
                        }
                    }

                    is LoginError2.LoginErrorUnknown -> {
                        messageLayout.showErrorMessage(
                            R.string.generic_error_message_header,
                            R.string.generic_error_message_sub_header
                        )
                    }
                }
            }

            else -> messageLayout.showThrowableError(error)
        }
        setLoading(loading = false)
    }

    /**
     * Handles successful emissions of loginResult. VALIDATION_SUCCESS means the inputs passed and
     * the request is under way, so the overlay is shown. AUTHORIZATION_SUCCESS hides the overlay
     * and finishes the activity. Any other status only clears field errors, because field messages
     * come from the focus listeners.
     */
    private fun LoginBinding.handleValidationResult(validationResult: LoginStatus) {
        clearFieldErrors()
        when (validationResult) {
            LoginStatus.VALIDATION_SUCCESS -> {
                setLoading(loading = true)
            }

            LoginStatus.AUTHORIZATION_SUCCESS -> {
                setLoading(loading = false)
                finishWithSuccess()
            }

            else -> Unit
        }
    }

    /**
     * Each invocation observes a new LiveData under the view lifecycle. On success the banner is
     * hidden and a snackbar confirms the email was sent. On failure only the error snackbar
     * appears and the banner stays visible, so the user can try again.
     */
    private val resendVerificationAction: LoginBinding.(messageLayout: MessageBinding) -> Unit =
        { messageLayout ->
            viewModel.sendVerificationEmail(getUsernameText()).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        messageLayout.setMessageVisibility(show = false)
                        Snackbar.make(loginRootLayout, R.string.login_email_sent, Snackbar.LENGTH_SHORT).show()
                    }

                    is ApiResult.Failure -> {
                        Snackbar.make(loginRootLayout, R.string.login_verification_email_error, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }

    /**
     * Only the two presence errors produce field text. Any other validation error is ignored here.
     */
    private fun LoginBinding.showValidationError(error: app.auth.login.LoginError2) {
        when (error) {
            app.auth.login.LoginError2.ERROR_USERNAME_PRESENCE -> emailInputLayout.error = getString(
                R.string.validation_email_missing
            )

            app.auth.login.LoginError2.ERROR_PASSWORD_PRESENCE -> passwordInputLayout.error = getString(
                R.string.validation_password_missing
            )

            else -> Unit
        }
    }

    /**
     * Opens forgotPasswordUri in a Custom Tab styled by applyBrandTheme. If the fragment has no
     * context, nothing happens.
     */
    private fun launchBrowser() {
        context?.let { context ->
            val intent = CustomTabsIntent.Builder().applyBrandTheme(context).build()
            intent.launchUrl(context, viewModel.forgotPasswordUri)
        }
    }

    private fun LoginBinding.setLoading(loading: Boolean) {
        loadingOverlay.root.isVisible = loading
    }

    /**
     * The error's username is passed as the migration email.
     */
    private fun navigateToMigration(loginError: LoginError2.LoginErrorMigrationRequired) {
        findNavController().navigate(
            LoginFragmentDirections.toMigrationStepOneFragment(
                MigrationParam(
                    email = loginError.username,
                    firstName = loginError.firstName,
                    lastName = loginError.lastName,
                    countryCode = loginError.countryCode
                )
            )
        )
    }

    private fun navigateToCreateAccount() {
        findNavController().navigate(LoginFragmentDirections.toCreateAccountLandingFragment())
    }

    /**
     * Hides the banner before the request so an old error is not shown during a new attempt. The
     * overlay is not set here; it appears when loginResult reports VALIDATION_SUCCESS.
     */
    private fun LoginBinding.signIn(messageLayout: MessageBinding) {
        messageLayout.setMessageVisibility(show = false)
        viewModel.login(
            getUsernameText(),
            getPasswordText()
        )
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun finishWithSuccess() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Only the username is trimmed. The password is sent exactly as typed, including leading or
     * trailing spaces.
     */
    private fun LoginBinding.getUsernameText(): String = username.text.toString().trim()
    private fun LoginBinding.getPasswordText(): String = password.text.toString()

    /**
     * Errors are applied in list order, and each one sets its own field's error text.
     */
    private fun LoginBinding.showValidationErrors(results: List<app.auth.login.LoginError2>) {
        results.forEach { result ->
            showValidationError(result)
        }
    }

    private fun LoginBinding.clearUsernameError() {
        emailInputLayout.error = null
    }

    private fun LoginBinding.clearPasswordError() {
        passwordInputLayout.error = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoginBinding.bind(view).apply {
            with(appToolbar.toolbar) {
                title = getString(R.string.sign_in)
                // Closing calls finish without setResult, so the caller gets the activity's
                // default result rather than RESULT_OK.
                setNavigationClickListener { activity?.finish() }
                navigationContentDescription = getString(R.string.close)
            }

            viewModel.globalSettings.observe(
                viewLifecycleOwner,
                { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // Each provider's button is shown unless its hide flag is set in the
                            // loaded settings.
                            continueWithAppleButton.isVisible = result.value.hideAppleLogin.not()
                            continueWithFacebookButton.isVisible = result.value.hideFacebookLogin.not()
                            continueWithGoogleButton.isVisible = result.value.hideGoogleLogin.not()

                            continueWithAppleButton.setDebouncedClickAction { navigateToSocialSignIn(OpenIdProvider.APPLE) }
                            continueWithGoogleButton.setDebouncedClickAction { navigateToSocialSignIn(OpenIdProvider.GOOGLE) }
                            continueWithFacebookButton.setDebouncedClickAction { navigateToSocialSignIn(OpenIdProvider.FACEBOOK) }
                        }

                        is ApiResult.Failure -> {
                            // If settings fail to load, all three social buttons stay hidden and
                            // only password sign-in remains.
                            continueWithAppleButton.isVisible = false
                            continueWithFacebookButton.isVisible = false
                            continueWithGoogleButton.isVisible = false
                        }
                    }
                }
            )

            viewModel.loginResult.observe(
                viewLifecycleOwner,
                { result ->
                    when (result) {
                        is ApiResult.Success -> handleValidationResult(result.value)
                        is ApiResult.Failure -> handleSignInError(messageLayout, result.error)
                    }
                }
            )

            // The keyboard's Done action submits. Returning false reports the action as unhandled,
            // so the system's default handling still runs.
            password.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signIn(messageLayout)
                }
                false
            }

            // We want to show validation errors only when the user leaves the edit field
            username.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
                if (isFocused.not()) {
                    username.text?.trim()
                    clearUsernameError()
                    // Validation runs on the trimmed username read back from the field, after that
                    // field's previous error is cleared.
                    showValidationErrors(viewModel.validateUsername(getUsernameText()))
                }
            }
            password.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
                if (isFocused.not()) {
                    clearPasswordError()
                    // The password is checked the same way, only when it loses focus, so errors do
                    // not appear while the user is still typing.
                    showValidationErrors(viewModel.validatePassword(getPasswordText()))
                }
            }

            signInButton.setDebouncedClickAction {
                signIn(messageLayout)
            }

            // OR-ing in the flag keeps the existing paint flags and adds underlining.
            forgotPassword.paintFlags = forgotPassword.paintFlags or UNDERLINE_TEXT_FLAG
            forgotPassword.setDebouncedClickAction {
                launchBrowser()
            }

            createAccountButton.paintFlags = createAccountButton.paintFlags or UNDERLINE_TEXT_FLAG
            createAccountButton.setDebouncedClickAction { navigateToCreateAccount() }

            // Prefills the username from the navigation argument and starts with the overlay
            // hidden.
            username.setText(navArgs.userEmail)
            setLoading(loading = false)

            // Builds the logo's accessibility label from the app name.
            createAccountBusinessLogo.contentDescription =
                getString(R.string.studio_logo_narration, getString(R.string.app_name))
        }
    }

    /**
     * The positive button dismisses the dialog and opens account creation. Cancel, the back key or
     * an outside tap only dismiss it.
     */
    private fun showManualMigrationDialog() {
        context?.let { context ->
            val migrationDialog = AlertDialog.Builder(context)
                .setMessage(getString(R.string.manual_migration_message))
                .setPositiveButton(R.string.create_account) { dialog, _ ->
                    dialog.dismiss()
                    navigateToCreateAccount()
                }.setCancelable(true)
                .setNegativeButton(R.string.cancel_button, null)
                .create()
            migrationDialog.show()
        }
    }

    /**
     * Opens the third-party sign-in screen for the chosen provider, reusing the sign-in title.
     */
    private fun navigateToSocialSignIn(provider: OpenIdProvider) {
        findNavController().navigate(
            LoginFragmentDirections.toThirdPartyAuthFragment(
                openIdProvider = provider,
                title = getString(R.string.sign_in)
            )
        )
    }
}
