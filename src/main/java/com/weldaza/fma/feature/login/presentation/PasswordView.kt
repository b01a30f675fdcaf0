/*
 * A custom view for entering a password and, optionally, confirming it, with live requirement
 * icons and on-demand validation. Text watchers on both fields clear stale errors on each edit,
 * and the password watcher also re-runs the shared validator to refresh four requirement icons.
 * The end icon toggles masking and shows or hides the confirmation field. Callers invoke
 * validate() to set error messages and get a pass/fail result, then read the text through
 * getPasswordText().
 */
package com.weldaza.fma.feature.login.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.databinding.ViewPasswordBinding
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.horizonfitnesscenter.R
import mapping3.iconRes
import text.getMessage

/**
 * A view for entering and confirming password
 */
@StabilityInferred(parameters = 0)
class PasswordView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Shared by the live icon refresh and by validate(), so both judge the same password with the
     * same rules.
     */
    private val validator = PasswordValidator()

    /**
     * Assigned inside init before any listener is attached; every method reads it, so none may run
     * before init completes.
     */
    private lateinit var binding: ViewPasswordBinding

    init {
        val inflater = LayoutInflater.from(context)
        ViewPasswordBinding.inflate(inflater, this, true)
            .apply { binding = this }
            .apply {
                passwordContainer.setEndIconOnClickListener {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards; -1 means no selection, so nothing is restored then.
                    val passwordSelectionIndex = password.selectionEnd
                    // True when the text is currently shown in plain form. In that case masking is
                    // applied and the confirmation field is shown; otherwise masking is removed
                    // and the confirmation field is hidden.
                    val inputTypePassword = password.transformationMethod !is PasswordTransformationMethod
                    password.transformationMethod = if (inputTypePassword) PasswordTransformationMethod.getInstance() else null
                    if (passwordSelectionIndex >= 0) {
                        password.setSelection(passwordSelectionIndex)
                    }
                    toggleViewVisibility(confirmPasswordContainer, inputTypePassword)
                }
                password.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // On each edit the old password error is cleared and the icons are recomputed.
                    // The requirement group is visible only while the field is non-empty, so
                    // clearing the text hides it.
                    override fun afterTextChanged(editable: Editable?) {
                        resetPasswordField()
                        updatePasswordIcons(editable.toString())
                        toggleViewVisibility(passwordRequirementGroup, !password.text.isNullOrEmpty())
                    }
                })
                passwordConfirm.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Clears only the confirmation error; a password mismatch is checked again
                    // only in validate().
                    override fun afterTextChanged(s: Editable?) {
                        resetPasswordConfirmationField()
                    }
                })
            }
    }

    /**
     * Every listed error calls setError on the same container, so when several arrive, the message
     * of the last one handled is the one shown. The four specific kinds also set one icon to
     * ERROR; GenericValidationError sets only the message, and other results change nothing.
     */
    private fun handleValidationError(error: PasswordValidationResult) {
        when (error) {
            is PasswordValidationResult.GenericValidationError -> {
                binding.passwordContainer.run { setError(error.getMessage(context)) }
            }

            is PasswordValidationResult.UppercaseValidationError -> {
                binding.passwordContainer.run { setError(error.getMessage(context)) }
                binding.requirementCharacterMinimumIcon.setImageResource(PasswordRequirementState.ERROR.iconRes())
            }

            is PasswordValidationResult.LowercaseValidationError -> {
                binding.passwordContainer.run { setError(error.getMessage(context)) }
                binding.requirementUpperCaseIcon.setImageResource(PasswordRequirementState.ERROR.iconRes())
            }

            is PasswordValidationResult.DigitValidationError -> {
                binding.passwordContainer.run { setError(error.getMessage(context)) }
                binding.requirementLowerCaseIcon.setImageResource(PasswordRequirementState.ERROR.iconRes())
            }

            is PasswordValidationResult.SymbolValidationError -> {
                binding.passwordContainer.run { setError(error.getMessage(context)) }
                binding.requirementSpecialCharacterIcon.setImageResource(PasswordRequirementState.ERROR.iconRes())
            }

            else -> {}
        }
    }

    /**
     * Visibility changes at once, then an animation runs: showing moves the view to offset 0 at
     * full alpha, hiding moves it up by its own height and fades it out.
     */
    private fun toggleViewVisibility(view: View, show: Boolean) {
        view.run {
            visibility = if (show) View.VISIBLE else View.GONE
            animate()
                .translationY(if (show) 0f else (height * -1f))
                .alpha(if (show) 1f else 0f)
        }
    }

    /**
     * Each icon becomes PRE_ERROR when the validator's result list contains its paired value and
     * VALID otherwise; containment uses equality against those paired values.
     */
    private fun updatePasswordIcons(password: String) {
        val errors = validator.validate(password)
        mapOf(
            binding.requirementCharacterMinimumIcon to PasswordValidationResult.UppercaseValidationError,
            binding.requirementUpperCaseIcon to PasswordValidationResult.LowercaseValidationError,
            binding.requirementLowerCaseIcon to PasswordValidationResult.DigitValidationError,
            binding.requirementSpecialCharacterIcon to PasswordValidationResult.SymbolValidationError
        ).forEach { entry ->
            updateRequirementIcon(entry.key, if (errors.contains(entry.value))
                PasswordRequirementState.PRE_ERROR else PasswordRequirementState.VALID)
        }
    }

    private fun updateRequirementIcon(field: ImageView, passwordRequirementState: PasswordRequirementState) {
        context?.let {
            field.setImageDrawable(
                ContextCompat.getDrawable(it, passwordRequirementState.iconRes())
            )
        }
    }

    /**
     * Validates password and password confirmation.
     * Displays error message if password validation fails
     * @return true if password is valid, false otherwise
     */
    fun validate(): Boolean {
        // Both errors are cleared first so messages from an earlier call do not affect the result
        // check below.
        resetPasswordField()
        resetPasswordConfirmationField()
        val errors = validator.validate(getPasswordText())
        errors.forEach(::handleValidationError)
        binding.confirmPasswordContainer
            .also {
                // The confirmation is checked only while its container is visible; when it is
                // hidden, only the validator errors decide the result.
                if (it.isVisible) {
                    if (binding.passwordConfirm.text?.isBlank() == true) {
                        it.error = context.getString(R.string.confirm_password_message)
                    } else if (binding.password.text.toString() != binding.passwordConfirm.text.toString()) {
                        it.error = context.getString(R.string.password_must_match)
                    }
                }
            }
        // For example, with no validator errors but a visible, blank confirmation field, the
        // container error is set above and the result is false.
        return errors.isEmpty() && binding.confirmPasswordContainer.error == null
    }

    private fun resetPasswordConfirmationField() = binding.confirmPasswordContainer.run { error = null }

    private fun resetPasswordField() = binding.passwordContainer.run { error = null }

    /**
     * Returns the raw field text; an empty field gives "".
     */
    fun getPasswordText(): String = binding.password.text.toString()
}
