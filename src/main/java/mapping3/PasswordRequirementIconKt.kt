/*
 * Maps a password requirement state to the drawable resource shown as its icon.
 */
package mapping3

import androidx.annotation.DrawableRes
import com.weldaza.fma.feature.login.presentation.PasswordRequirementState
import com.weldaza.horizonfitnesscenter.R

/**
 * The when has no else branch, so a new state fails to compile until it gets an icon here.
 */
@DrawableRes
fun PasswordRequirementState.iconRes(): Int = when (this) {
    PasswordRequirementState.PRE_ERROR -> R.drawable.ic_requirement_pre_error
    PasswordRequirementState.ERROR -> R.drawable.ic_requirement_error
    PasswordRequirementState.VALID -> R.drawable.ic_requirement_success
}
